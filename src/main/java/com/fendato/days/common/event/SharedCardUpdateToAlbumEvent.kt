/*
 * Data event naming only the affected album by its id.
 */
package com.fendato.days.common.event

data class SharedCardUpdateToAlbumEvent(val albumId: String)
