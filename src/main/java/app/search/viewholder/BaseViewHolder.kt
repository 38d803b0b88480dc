/*
 * Abstract RecyclerView view holder with a type parameter for its row item.
 */
package app.search.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
