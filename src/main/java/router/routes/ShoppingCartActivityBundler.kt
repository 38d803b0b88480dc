/*
 * Puts previewType from ShoppingCartActivityArgs into a new Bundle and sets it as the
 * InfoBuilder's bundle when invoked.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ShoppingCartActivityBundler(private val args: ShoppingCartActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        // The bundle holds only the previewType String under the key "previewType".
        infoBuilder.bundle = Bundle().also { bundle ->
            RouteArgsBundler.put(String::class.java, bundle, args.previewType, "previewType")
        }
    }
}
