/*
 * Predicate that reports whether the given order id maps to the BoCPay payment method.
 */
package app.activity.handlers

import payment.PaymentMethod

object BoCPayCheckLambda : Function1<String, Boolean> {
    override fun invoke(orderId: String): Boolean {
        return PaymentMethod.from(orderId) == PaymentMethod.BoCPay
    }
}
