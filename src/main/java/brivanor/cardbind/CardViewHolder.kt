package brivanor.cardbind

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A forgotten card's row; [listener] hears which card was tapped. */
class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var listener: ((ForgottenMemberCardItem) -> Unit)? = null

    val context: Context
        get() = itemView.context
}
