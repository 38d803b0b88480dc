/*
 * Passes a row click with its bound card item to the view holder's listener, and does nothing when
 * no listener is set.
 */
package brivanor.cardbind

import android.view.View

class CardItemClickListener(
    private val owner: CardViewHolder,
    private val data: ForgottenMemberCardItem
): View.OnClickListener {
    override fun onClick(v: View?) {
        owner.listener?.invoke(data)
    }

}
