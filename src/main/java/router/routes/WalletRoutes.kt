package router.routes

import android.os.Bundle
import app.routes.IntentLauncher
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import route.RouteMetaBuilder

// The wallet's routes, until the app's router comes in with RouteMetaFactory.kt.
object RouteMetaFactory {
    fun memberCardManagerRoute(args: MemberCardManagerActivityArgs): RouteMetaBuilder =
        RouteMetaBuilder(
            "com.torlanix.base.router.args.MemberCardManagerActivity",
            Bundle().apply { putBoolean("hasCarrierCode", args.hasCarrierCode) },
        )
}

/** The key and the redirectUrl entry are those of WalletWelcomeActivityRegistration and its bundler. */
fun IntentLauncher.walletWelcomeActivity(args: WalletWelcomeActivityArgs): RouteMetaBuilder =
    RouteMetaBuilder("com.torlanix.wallet.WalletWelcomeActivity", Bundle().apply { putString("redirectUrl", args.redirectUrl) })
