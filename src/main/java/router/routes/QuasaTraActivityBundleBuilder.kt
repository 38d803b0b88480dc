/*
 * When invoked, puts the url from QuasaTraActivityArgs into a new Bundle under the key url and
 * hands that bundle to InfoBuilder.withBundle.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class QuasaTraActivityBundleBuilder(
    val args: QuasaTraActivityArgs
) : (InfoBuilder) -> Unit {

    override fun invoke(buildInfo: InfoBuilder) {
        val bundle = Bundle()
        RouteArgsBundler.put(String::class.java, bundle, args.url, "url")
        buildInfo.withBundle(bundle)
    }

}
