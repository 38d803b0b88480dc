/*
 * Picasso callback for a card row image: on success the loaded image stays in place, and on any
 * load error the default member card drawable is loaded from the owning view holder's context.
 */
package brivanor.cardbind

import androidx.core.content.ContextCompat
import app.activity.handlers.DialogTypeHandler
import com.squareup.picasso.Callback
import databinding.ForgottenCardItemBinding

class CardImageLoadCallback(
    private val viewHolder: ForgottenCardItemBinding,
    private val owner: CardViewHolder
) : Callback {
    override fun onSuccess() = Unit

    override fun onError(e: Exception?) {
        viewHolder.image.setImageDrawable(
            ContextCompat.getDrawable(owner.context, DialogTypeHandler.default_member_card)
        )
    }
}
