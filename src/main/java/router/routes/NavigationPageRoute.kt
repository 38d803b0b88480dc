package router.routes

import androidx.compose.runtime.internal.StabilityInferred
import navigation.NavigationPageActivityArgs
import routing.RouteEntry
import routing.TransitionRoute
import app.activity.handlers.AnimationResources
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
class NavigationPageRoute : RouteEntry, TransitionRoute {
    /**
     * Enters with activity_enter_left and exits with none_anim.
     */
    override fun enterAnim(): Int = AnimationResources.activity_enter_left

    override fun exitAnim(): Int = AnimationResources.none_anim

    override val interceptors: ArrayList<RouteInterceptor<NavigationPageActivityArgs>>
        get() = ArrayList()

    override val argsClass: KClass<NavigationPageActivityArgs>
        get() = NavigationPageActivityArgs::class

    /**
     * The key is a literal with the com.torlanix.base.router.args prefix. It does not follow the
     * navargs package of the args class.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.NavigationPageActivity"

    companion object {
        val instance = NavigationPageRoute()
    }
}
