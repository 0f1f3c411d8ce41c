package com.fendato.days.common.event

/**
 * 绑定手机号成功，携带绑定的手机号
 */
data class BindPhoneSuccessEvent(val phone: String)
