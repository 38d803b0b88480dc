/*
 * Copies salePageId and url from AddOnsExtraPurchaseListWebArgs into a new Bundle and hands it to
 * the InfoBuilder when invoked.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class AddOnsExtraPurchaseListWebBundler(private val args: AddOnsExtraPurchaseListWebArgs) : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        // A fresh Bundle replaces any bundle the builder held, and both values go in as String
        // under keys equal to their property names.
        infoBuilder.bundle = Bundle().also { bundle ->
            RouteArgsBundler.put(String::class.java, bundle, args.salePageId, "salePageId")
            RouteArgsBundler.put(String::class.java, bundle, args.url, "url")
        }
    }
}
