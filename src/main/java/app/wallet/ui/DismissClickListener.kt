/*
 * Click handler that dismisses the verify dialog and, when its activity's back stack is empty,
 * sets the result and finishes that activity.
 */
package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.VerifyDialogFragment

internal class DismissClickListener(
    private val dialog: VerifyDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()

        val activity = dialog.requireActivity()

        if (activity.supportFragmentManager.backStackEntryCount <= 0) {
            activity.setResultAndFinish()
        }
    }
}
