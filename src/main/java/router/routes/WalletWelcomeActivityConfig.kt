/*
 * Route table entry for the WalletWelcomeActivity key, the same key walletWelcomeActivity builds;
 * args are WalletWelcomeActivityArgs and no interceptors run.
 */
package router.routes

import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object WalletWelcomeActivityConfig : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.WalletWelcomeActivity"
    override val argsClass: KClass<*>
        get() = WalletWelcomeActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
