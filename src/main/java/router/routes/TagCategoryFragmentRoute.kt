package router.routes

import com.torlanix.base.router.args.TagCategoryFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

/** The tag category page; the first commit names no key for it, so it has the key of its class, as its neighbours. */
object TagCategoryFragmentRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.TagCategoryFragment"
    override val argsClass: KClass<*>
        get() = TagCategoryFragmentArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
