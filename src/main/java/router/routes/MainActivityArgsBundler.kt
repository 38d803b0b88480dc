/*
 * Stores the instantDestination of a MainActivityArgs, typed as RouteMeta, in a new Bundle that
 * becomes the InfoBuilder's bundle.
 */
package router.routes

import android.os.Bundle
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import app.routing.ids.InfoBuilder

public class MainActivityArgsBundler(
    private val args: MainActivityArgs
) : (InfoBuilder) -> Unit {

    override fun invoke(info: InfoBuilder) {
        info.bundle = Bundle().also {
            // Only this one key is written, so the bundle holds nothing else.
            RouteArgsBundler.put(RouteMeta::class.java, it, args.instantDestination, "instantDestination")
        }
    }
}
