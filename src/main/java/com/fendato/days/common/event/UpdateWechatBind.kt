/*
 * Data event carrying an opType string whose allowed values are not limited here.
 */
package com.fendato.days.common.event

data class UpdateWechatBind(val opType : String)
