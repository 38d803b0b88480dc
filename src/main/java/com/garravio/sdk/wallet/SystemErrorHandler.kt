/*
 * Ends the given activity with a SystemError result, then dismisses the AddCardBottomSheet this
 * handler was built with.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.setResultAndFinish

class SystemErrorHandler(private val sheet: AddCardBottomSheet) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.setResultAndFinish(ErrorCategory.SystemError)
        sheet.dismiss()
    }
}
