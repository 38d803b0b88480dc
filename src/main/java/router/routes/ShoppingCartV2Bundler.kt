/*
 * Puts targetUrl from ShoppingCartV2Arg into a new Bundle and assigns it to the InfoBuilder when
 * invoked.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ShoppingCartV2Bundler(private val arg: ShoppingCartV2Arg) : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        // Only targetUrl is carried, as a String, and any previous bundle on the builder is
        // overwritten.
        infoBuilder.bundle = Bundle().also { bundle ->
            RouteArgsBundler.put(String::class.java, bundle, arg.targetUrl, "targetUrl")
        }
    }
}
