/*
 * Data event wrapping a single UpdateInfo payload.
 */
package com.fendato.days.common.event

import com.fendato.days.data.model.UpdateInfo

data class UpdateEvent(val info: UpdateInfo)
