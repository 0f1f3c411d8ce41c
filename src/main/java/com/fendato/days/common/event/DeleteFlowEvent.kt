package com.fendato.days.common.event

/**
 * 删除流水
 */
data class DeleteFlowEvent(val flowId: String)
