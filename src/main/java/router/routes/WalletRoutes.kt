package router.routes

import app.routes.IntentLauncher
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The wallet's welcome page (WalletWelcomeActivityRegistration), with its redirect url. */
fun IntentLauncher.Companion.walletWelcomeActivity(args: WalletWelcomeActivityArgs): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.WalletWelcomeActivity").withInfo(WalletWelcomeActivityBundler(args))
