/*
 * Handles a click by type code: 0 opens the coupon's target link from the detail view, and any
 * other code toggles an expandable row between collapsed and expanded.
 */
package app.coupon

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.expand.ExpandAction
import app.expand.ExpandTransitionListener
import app.expand.ExpandableViewHolder
import app.navigation.FragmentNavigator

class CouponExpandClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val torlanixView = target as CouponDetailView
                val context = torlanixView.getContext()
                FragmentNavigator
                    .openLink(torlanixView.coupon!!.targetLink, context)
            }

            else -> {
                val holder = target as ExpandableViewHolder
                val state = holder.state
                // A null state counts as collapsed, so the row expands without anything recording
                // it as expanded.
                if (state != null && state.isExpanded) {
                    holder.collapse()
                } else {
                    if (state != null) {
                        state.isExpanded = true
                    }
                    (holder.arrowView.value as TextView).animate().rotation(180.0f).setDuration(250L).start()
                    val expandAction = ExpandAction(holder)
                    val transition = AutoTransition()
                    transition.addListener(ExpandTransitionListener(holder))
                    transition.duration = 100L
                    // The transition starts on itemView before ExpandAction changes the layout,
                    // because TransitionManager animates only the changes made after
                    // beginDelayedTransition.
                    TransitionManager.beginDelayedTransition(holder.itemView as ViewGroup, transition)
                    expandAction.invoke()
                    TransitionManager.endTransitions(holder.sceneRoot())
                }
            }
        }
    }
}
