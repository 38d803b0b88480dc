/*
 * Handles a tile click by opening the extra purchase list web route for the carousel position,
 * with the add-ons transition attached before navigation. The clicked index and item info are
 * ignored.
 */
package app.addons

import android.content.Context
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import router.routes.addOnsExtraPurchaseListWebRoute
import listener.ItemClickListener
import productinfo.ItemInfo

internal class RouteItemClickListener(val position: Int, val context: Context) : ItemClickListener {
    override fun onItemClick(index: Int, info: ItemInfo) {
        // The position goes into the route arguments as text, so position 3 becomes "3".
        val routeMeta = addOnsExtraPurchaseListWebRoute(AddOnsExtraPurchaseListWebArgs(position.toString(), ""))
        routeMeta.withInfo(WithInfoLambda)
        routeMeta.navigate(context, null)
    }
}
