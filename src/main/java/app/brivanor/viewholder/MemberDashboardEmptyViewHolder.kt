/*
 * An item view holder that adds no binding logic of its own.
 */
package app.brivanor.viewholder

import android.view.View
import brivanor.viewmodel.SimpleViewHolder

class MemberDashboardEmptyViewHolder(itemView: View) : SimpleViewHolder(itemView)
