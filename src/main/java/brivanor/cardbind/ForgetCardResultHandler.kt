/*
 * Observer that passes each error-message state, together with the fragment to draw it on, to the
 * forget-card fragment's static renderState.
 */
package brivanor.cardbind

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

class ForgetCardResultHandler(private val fragment: ForgetMemberCardFragment) :
    (ErrorMessageState) -> Unit {
    override fun invoke(message: ErrorMessageState) {
        ForgetMemberCardFragment.renderState(fragment, message)
    }
}
