package app.routes

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Routes to the app's screens, through the router's table. */
class IntentLauncher {
    companion object {
        fun walletPage(redirectUrl: String): RouteMeta =
            NyRouter.build("com.torlanix.wallet.WalletPageActivity").withInfo { bundle = android.os.Bundle().apply { putString("redirectUrl", redirectUrl) } }
    }
}
