/*
 * Dialog click listener that casts its target to the class expected by an integer type and acts on
 * it. Type 0 runs the main activity's next action, type 1 confirms through the forget-card
 * fragment's view model, type 2 reports the coupon view's item to its listener, and any other
 * value starts a download from the settings fragment's activity.
 */
package app.activity.handlers

import android.content.DialogInterface
import appdownload.DownloadController
import com.torlanix.MainActivity
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.settings.SettingsFragment
import app.coupon.CouponDetailView

class DialogClickListener2(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A target that does not match the class its type expects makes the cast throw
        // ClassCastException.
        when (type) {
            0 -> { (target as MainActivity).actionController.runNextAction() }
            1 -> {
                val fragment = target as ForgetMemberCardFragment
                fragment.getViewModel().confirm()
            }
            2 -> {
                val detailView = target as CouponDetailView
                detailView.listener.onSelected(detailView.item)
            }
            else -> {
                val fragment = target as SettingsFragment
                DownloadController(fragment.requireActivity()).startDownload()
            }
        }
    }
}
