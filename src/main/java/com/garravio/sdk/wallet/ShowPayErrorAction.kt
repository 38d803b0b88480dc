/*
 * Ends the given activity with PayResultError set as its result, through setResultAndFinish.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.setResultAndFinish

object ShowPayErrorAction: (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        activity.setResultAndFinish(ErrorCategory.PayResultError)
    }
}
