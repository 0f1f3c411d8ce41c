/*
 * Data event holding one non-null result string.
 */
package com.fendato.days.common.event

data class ScanResultEvent(val result : String)
