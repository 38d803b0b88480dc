/*
 * Adds the wallet page's entry to a RouteBuilder under WalletPageActivity's class name; the entry
 * takes String args and no interceptors.
 */
package router.routes

import com.torlanix.wallet.WalletPageActivity
import kotlin.reflect.KClass
import routebuilder.RouteBuilder
import routing.RouteEntry

/** The wallet page route (app.routes.IntentLauncher.walletPage), under its class name. */
object WalletPageActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(WalletPageActivity::class.java.name, WalletPageActivityConfig)
    }
}

object WalletPageActivityConfig : RouteEntry {
    /**
     * This key equals the registration name, the activity's own qualified class name, not an
     * args-package one.
     */
    override val key: String
        get() = "com.torlanix.wallet.WalletPageActivity"
    override val argsClass: KClass<*>
        get() = String::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
