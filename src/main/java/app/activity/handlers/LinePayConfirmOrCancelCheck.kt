/*
 * True for PayCallbackType.LinePayConfirm or LinePayCancel; from is called again for the second
 * comparison only when the first fails.
 */
package app.activity.handlers

import paycallback.PayCallbackType

object LinePayConfirmOrCancelCheck : (String) -> Boolean {
    override fun invoke(rawUrl: String): Boolean = PayCallbackType.from(rawUrl) == PayCallbackType.LinePayConfirm || PayCallbackType.from(rawUrl) == PayCallbackType.LinePayCancel
}
