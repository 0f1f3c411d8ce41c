package com.fendato.days.service

import cn.jpush.android.service.JCommonService

/**
 * 极光推送服务
 */
class JPushService : JCommonService()
