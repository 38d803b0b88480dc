/*
 * Dialog button listener that reads the current code from the forget-card view model state and
 * runs a DialAction with that code in the fragment's context.
 */
package brivanor.cardbind

import android.content.DialogInterface
import app.shop.util.DialAction
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

class CopyCodeClickListener(
    private val fragment: ForgetMemberCardFragment
): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val code = fragment.viewModel.state.code
        DialAction(code).execute(fragment.requireContext())
    }
}
