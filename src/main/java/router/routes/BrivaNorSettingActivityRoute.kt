/*
 * Route entry that also implements TransitionRoute, so besides its key, argument class and
 * LoginInterceptor it supplies animation resource ids for opening the screen.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.R
import routing.RouteEntry
import routing.TransitionRoute
import kotlin.reflect.KClass

public object BrivaNorSettingActivityRoute: RouteEntry, TransitionRoute {
    override val key: String = "com.torlanix.base.router.args.BrivaNorSettingActivity"
    override val argsClass: KClass<*>? get() = BrivaNorSettingActivityArgs::class
    override val interceptors: ArrayList<String> get() =
        ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }
    /**
     * Both methods return Android animation resource ids taken from the generated R class.
     */
    override fun enterAnim(): Int = R.anim.enter_bottom
    override fun exitAnim(): Int = R.anim.none_anim
}
