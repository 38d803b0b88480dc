package app.addons

import android.content.Context
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import router.routes.RouteMetaFactory
import ul.ItemClickListener
import vl.ItemInfo

internal class RouteItemClickListener(val position: Int, val context: Context) : ItemClickListener {
    override fun onItemClick(index: Int, info: ItemInfo) {
        val routeMeta = RouteMetaFactory.addOnsExtraPurchaseListWebRoute(AddOnsExtraPurchaseListWebArgs(position.toString(), ""))
        routeMeta.withInfo(WithInfoLambda)
        routeMeta.navigate(context, null)
    }
}
