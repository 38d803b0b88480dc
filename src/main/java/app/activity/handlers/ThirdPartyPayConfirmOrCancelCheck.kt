/*
 * True for PayCallbackType.ThirdPartyPayConfirm or ThirdPartyPayCancel; from is called again only
 * when the first comparison fails.
 */
package app.activity.handlers

import paycallback.PayCallbackType

object ThirdPartyPayConfirmOrCancelCheck : (String) -> Boolean {
    override fun invoke(rawUrl: String): Boolean = PayCallbackType.from(rawUrl) == PayCallbackType.ThirdPartyPayConfirm || PayCallbackType.from(rawUrl) == PayCallbackType.ThirdPartyPayCancel
}
