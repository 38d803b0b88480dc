package trace

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the favourites list. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
