/*
 * True only when the URL parses to PayCallbackType.ICashPay.
 */
package app.activity.handlers

import paycallback.PayCallbackType

object ICashPayCheck : (String) -> Boolean {
    override fun invoke(rawUrl: String): Boolean = PayCallbackType.from(rawUrl) == PayCallbackType.ICashPay
}
