/*
 * Observer that copies the forgotten-cards state's items into the bind fragment's adapter and
 * redraws the whole list.
 */
package brivanor.cardbind

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenCardsState
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment

class CardListUpdateAction(private val fragment: ForgottenMemberCardBindFragment) :
    (ForgottenCardsState) -> Unit {
    override fun invoke(state: ForgottenCardsState) {
        val cards = state.items
        // A null list keeps the items already shown, while an empty list still replaces them.
        if (cards != null) {
            fragment.adapter.apply {
                items = cards
                notifyDataSetChanged()
            }
        }
    }
}
