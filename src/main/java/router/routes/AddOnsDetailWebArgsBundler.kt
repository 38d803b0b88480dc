/*
 * Packs an AddOnsDetailWebArgs into a new Bundle and sets that Bundle on the InfoBuilder that
 * invoke receives.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.AddOnsDetailWebArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class AddOnsDetailWebArgsBundler(
    private val args: AddOnsDetailWebArgs,
) : (InfoBuilder) -> Unit {
    override fun invoke(withInfo: InfoBuilder) {
        val args = this.args
        val bundle = Bundle()
        // Only salePageId is sent. It goes in as a String under the key "salePageId", so the
        // reading side must use that exact key.
        RouteArgsBundler.putArg(String::class.java, bundle, args.salePageId, "salePageId")
        withInfo.bundle = bundle
    }
}
