/*
 * Builds a new add-on tile view whose item clicks open the extra purchase list for this carousel's
 * position.
 */
package app.addons

import android.content.Context

internal class ItemViewFactory(val context: Context, private val position: Int) : () -> AddOnsItemView {
    override fun invoke(): AddOnsItemView {
        return AddOnsItemView(context).apply {
            setItemViewClickListener(RouteItemClickListener(position, context))
        }
    }
}
