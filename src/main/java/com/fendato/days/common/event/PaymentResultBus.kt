package com.fendato.days.common.event

import org.greenrobot.eventbus.EventBus

object PaymentResultBus {
    /**
     * Receivers must listen on the same default EventBus to get these results.
     */
    fun post(result: PaymentResult) {
        EventBus.getDefault().post(result)
    }
}
