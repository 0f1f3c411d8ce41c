/*
 * Marker event with no fields, so receivers learn only that it happened; equality is by identity.
 */
package com.fendato.days.common.event

class FlowTextFontChangeEvent
