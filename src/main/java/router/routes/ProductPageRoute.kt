/*
 * Route entry for ProductPageActivityArgs, which also acts as a TransitionRoute by giving its own
 * enter and exit animation resources.
 */
package router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.ProductPageActivityArgs
import routing.RouteEntry
import routing.TransitionRoute
import app.activity.handlers.AnimationResources
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
class ProductPageRoute : RouteEntry, TransitionRoute {
    /**
     * The screen enters with AnimationResources.enter_bottom, while exitAnim returns
     * AnimationResources.none_anim.
     */
    override fun enterAnim(): Int = AnimationResources.enter_bottom

    override fun exitAnim(): Int = AnimationResources.none_anim

    /**
     * A new empty list is built on every read, so this route runs no interceptors.
     */
    override val interceptors: ArrayList<RouteInterceptor<ProductPageActivityArgs>>
        get() = ArrayList()

    override val argsClass: KClass<ProductPageActivityArgs>
        get() = ProductPageActivityArgs::class

    /**
     * ProductPageRegistration registers this route under the class name of ProductPageActivity,
     * but the key itself is a literal string.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.ProductPageActivity"

    companion object {
        val instance = ProductPageRoute()
    }
}
