package com.fendato.days.common.event

import pb.AppComponent

object PaymentResultBus {
    /**
     * Receivers must listen on the same default AppComponent to get these results.
     */
    fun post(result: PaymentResult) {
        AppComponent.getDefault().post(result)
    }
}
