/*
 * Describes the route under the QuestionInsert key, which requires LoginInterceptor and expects
 * QuestionInsertFragmentArgs.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

internal object QuestionInsertRouteEntry : RouteEntry {
    override val interceptors: ArrayList<Any>
        get() = arrayListOf<Any>(
            LoginInterceptor::class.java.name
        )

    override val argsClass: KClass<*>
        get() = QuestionInsertFragmentArgs::class

    /**
     * This key is a fixed literal, separate from the class-name key used when the entry is
     * registered.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.QuestionInsert"
}
