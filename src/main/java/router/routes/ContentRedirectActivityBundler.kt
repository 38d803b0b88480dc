/*
 * Packs ContentRedirectActivityArgs into a route Bundle, with targetName as a String and
 * targetArguments as a nested Bundle.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ContentRedirectActivityBundler(private val args: ContentRedirectActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.bundle = Bundle().also { bundle ->
            RouteArgsBundler.put(String::class.java, bundle, args.targetName, "targetName")
            // Storing targetArguments as a Bundle inside the outer one carries the redirect
            // target's own arguments under a single key.
            RouteArgsBundler.put(Bundle::class.java, bundle, args.targetArguments, "targetArguments")
        }
    }
}
