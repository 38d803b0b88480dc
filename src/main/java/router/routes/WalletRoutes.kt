package router.routes

import android.os.Bundle
import app.routes.IntentLauncher
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import route.RouteMetaBuilder

/** The key and the redirectUrl entry are those of WalletWelcomeActivityRegistration and its bundler. */
fun IntentLauncher.walletWelcomeActivity(args: WalletWelcomeActivityArgs): RouteMetaBuilder =
    RouteMetaBuilder("com.torlanix.wallet.WalletWelcomeActivity", Bundle().apply { putString("redirectUrl", args.redirectUrl) })
