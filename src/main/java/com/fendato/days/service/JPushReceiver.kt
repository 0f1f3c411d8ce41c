/*
 * Registers a JPush message receiver that keeps the library's default behavior.
 */
package com.fendato.days.service

import cn.jpush.android.service.JPushMessageReceiver

class JPushReceiver : JPushMessageReceiver()
