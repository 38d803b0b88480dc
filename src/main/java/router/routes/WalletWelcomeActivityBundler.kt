/*
 * Copies redirectUrl from WalletWelcomeActivityArgs into a new Bundle and assigns it to the
 * InfoBuilder when invoked.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class WalletWelcomeActivityBundler(private val args: WalletWelcomeActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        // The bundle carries only redirectUrl, stored as a String.
        infoBuilder.bundle = Bundle().also { bundle ->
            RouteArgsBundler.put(String::class.java, bundle, args.redirectUrl, "redirectUrl")
        }
    }
}
