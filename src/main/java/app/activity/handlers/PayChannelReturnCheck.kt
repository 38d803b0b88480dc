/*
 * True only when the URL parses to PayCallbackType.PayChannelReturn.
 */
package app.activity.handlers

import paycallback.PayCallbackType

object PayChannelReturnCheck : (String) -> Boolean {
    override fun invoke(rawUrl: String): Boolean = PayCallbackType.from(rawUrl) == PayCallbackType.PayChannelReturn
}
