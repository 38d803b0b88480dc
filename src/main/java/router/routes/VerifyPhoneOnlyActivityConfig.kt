/*
 * Route table entry for the VerifyPhoneOnlyActivity key; it takes NoArgs and lists no interceptors
 * to run before opening.
 */
package router.routes

import args.NoArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object VerifyPhoneOnlyActivityConfig : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.VerifyPhoneOnlyActivity"
    override val argsClass: KClass<*>
        get() = NoArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
