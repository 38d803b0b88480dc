package app.routes

import android.os.Bundle
import route.RouteMetaBuilder

/** Routes to the app's screens. */
object IntentLauncher {
    fun walletPage(redirectUrl: String): RouteMetaBuilder =
        RouteMetaBuilder("com.torlanix.wallet.WalletPageActivity", Bundle().apply { putString("redirectUrl", redirectUrl) })
}
