package com.fendato.days.common.util

import android.app.Application

/**
 * 以 EditTextUtils.x(...) 形式调用的入口，转到 FontHelper.kt 的字体函数
 */
object EditTextUtils {

    /** 预加载设置中选用的字体 */
    fun init(app: Application) = preloadFonts(app)
}
