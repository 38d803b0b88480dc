/*
 * Copies the seven fields of a WebActivityArgs into one new Bundle and hands it to
 * InfoBuilder.withBundle. There are three strings, three booleans and a Bundle of target
 * arguments, each stored under a key spelled like its property. The key strings must match what
 * the receiving side reads, so renaming a property here does not rename its key.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class WebActivityBundleBuilder(val args: WebActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(buildInfo: InfoBuilder) {
        val bundle = Bundle()
        RouteArgsBundler.put(String::class.java, bundle, args.targetName, "targetName")
        RouteArgsBundler.put(String::class.java, bundle, args.extraHtml, "extraHtml")
        RouteArgsBundler.put(String::class.java, bundle, args.extraUrl, "extraUrl")
        RouteArgsBundler.put(Boolean::class.java, bundle, args.isOpenFromCart, "isOpenFromCart")
        RouteArgsBundler.put(Boolean::class.java, bundle, args.isModifyTitle, "isModifyTitle")
        RouteArgsBundler.put(Boolean::class.java, bundle, args.shouldLoadHomeBtn, "shouldLoadHomeBtn")
        // targetArguments is stored as a nested Bundle inside the outer bundle, not merged into
        // it.
        RouteArgsBundler.put(Bundle::class.java, bundle, args.targetArguments, "targetArguments")
        buildInfo.withBundle(bundle)
    }
}
