/*
 * Common base that lets the adapter treat both row holders as one type.
 */
package messaging.conversations.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class ListItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
