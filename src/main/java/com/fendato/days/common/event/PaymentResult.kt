/*
 * Sealed set of three payment outcomes that PaymentResultBus posts; only Failed carries a code and
 * a nullable message, and a `when` over all three needs no else.
 */
package com.fendato.days.common.event

sealed class PaymentResult {
    data object Success : PaymentResult()
    data object Canceled : PaymentResult()
    data class Failed(val code: Int, val message: String?) : PaymentResult()
}
