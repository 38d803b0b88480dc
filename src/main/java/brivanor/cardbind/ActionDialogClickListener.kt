/*
 * Dialog button listener that reads the type fixed at construction to decide which screen the
 * fragment is cast to and what runs on a click.
 */
package brivanor.cardbind

import android.content.DialogInterface
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.settings.SettingsFragment

class ActionDialogClickListener(
    private val fragment: ActionBarFragment,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 closes the ForgetMemberCardFragment's view model, and any other type calls
        // confirm on the SettingsFragment presenter; a mismatched fragment throws
        // ClassCastException and a null presenter throws.
        when (type) {
            0 -> {
                val f = fragment as ForgetMemberCardFragment
                f.viewModel.close()
            }
           else -> {
               val f = fragment as SettingsFragment
               f.presenter!!.confirm()
           }
        }
    }
}
