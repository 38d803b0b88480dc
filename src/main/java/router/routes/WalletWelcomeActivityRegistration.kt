/*
 * Registers WalletWelcomeActivityConfig with a RouteBuilder under the Java class name of
 * WalletWelcomeActivity.
 */
package router.routes

import com.torlanix.wallet.WalletWelcomeActivity
import routebuilder.RouteBuilder

public object WalletWelcomeActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(WalletWelcomeActivity::class.java.name, WalletWelcomeActivityConfig)
    }
}
