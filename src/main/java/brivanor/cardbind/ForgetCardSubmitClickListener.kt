/*
 * Click listener that calls submit on the forget-card view model for any click, whatever view was
 * clicked.
 */
package brivanor.cardbind

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

class ForgetCardSubmitClickListener(private val fragment: ForgetMemberCardFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.submit()
    }
}
