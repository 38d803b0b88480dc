/*
 * Dialog button listener that branches on id: id 0 runs an InterruptDialogAction's interrupt
 * callback and then presses back on the activity passed as payload; any other id opens the app's
 * store listing from the given popup. Both branches cast target and payload unchecked, so id must
 * match the argument types.
 */
package dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import lj.IntentLauncher
import y3.AppInfo

internal class MarketClickListener(
    private val id: Int,
    private val target: Any,
    private val payload: Any,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (id) {
            0 -> (target as DialogAction).run {
                payload as FragmentActivity

                this as DialogAction.InterruptDialogAction
                onInterrupt.invoke()

                payload.onBackPressedDispatcher.onBackPressed()
            }
            else -> (target as AppInfo).run {
                payload as QuickCheckoutOrderInfoPopup
                val fragment = payload
                val uriScheme = "market://details?id=" + getPackageName()
                val url = Uri.parse(uriScheme).toString()

                // Launched in a new task as a view intent, using the popup's context;
                // requireContext throws if the fragment is not attached.
                IntentLauncher.create(
                    url,
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    Intent.ACTION_VIEW,
                    20
                ).launch(fragment.requireContext(), null)
            }
        }
    }
}
