package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import resources.R
import routing.RouteEntry
import routing.TransitionRoute
import kotlin.reflect.KClass

/**
 * Also a TransitionRoute, so besides key, args and interceptors it supplies enter and exit
 * animation resource IDs.
 */
public object BrivaNorSettingActivityRoute: RouteEntry, TransitionRoute {
    override val key: String = "com.torlanix.base.router.args.BrivaNorSettingActivity"
    override fun getArgsClass(): KClass<*>? = BrivaNorSettingActivityArgs::class
    override fun getInterceptors(): ArrayList<String> =
        ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }
    override val enterAnim: Int = R.anim.enter_bottom
    override val exitAnim: Int = R.anim.none_anim
}
