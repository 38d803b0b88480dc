/*
 * Route entry binding a fixed key to MemberLevelWebFragmentArgs with no interceptors; each read of
 * the interceptor list yields a new empty list.
 */
package router.routes

import com.torlanix.base.router.args.MemberLevelWebFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

public object MemberLevelWebFragmentRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.MemberLevelWebFragment"
    override val argsClass: KClass<*>? get() = MemberLevelWebFragmentArgs::class
    override val interceptors: ArrayList<String> get() = ArrayList()
}
