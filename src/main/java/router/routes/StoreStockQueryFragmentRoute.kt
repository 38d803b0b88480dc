package router.routes

import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import routing.RouteEntry
import kotlin.reflect.KClass

public object StoreStockQueryFragmentRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.StoreStockQueryFragment"
    /**
     * Args type is StoreStockQueryFragmentArg, singular "Arg", unlike the "Args" suffix elsewhere.
     */
    override fun getArgsClass(): KClass<*>? = StoreStockQueryFragmentArg::class
    override fun getInterceptors(): ArrayList<String> = ArrayList()
}
