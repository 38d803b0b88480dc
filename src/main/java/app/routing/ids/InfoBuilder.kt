package app.routing.ids

import android.os.Bundle
import fragmentinfo.FragmentArgsBuilder
import intercept.InterceptInfoBuilder
import transition.ActivityTransitionScope
import kotlin.reflect.KClass

/** What a route opens with: its args bundle, and how its fragment or activity is shown. */
class InfoBuilder {
    var bundle: Bundle? = null
    val fragmentInfo = FragmentArgsBuilder()
    val activityInfo = ActivityTransitionScope()

    /** What each interceptor class is given for this route ([withInterceptInfo]). */
    val interceptInfos = HashMap<KClass<*>, InterceptInfoBuilder>()

    fun withBundle(bundle: Bundle) {
        this.bundle = bundle
    }

    /** The route's args, from [provider] (a Bundle or null). */
    fun static(provider: () -> Any?) {
        bundle = provider() as Bundle?
    }

    /** Gives the interceptor of class [interceptor] what [block] sets, for this route. */
    fun withInterceptInfo(interceptor: KClass<*>, block: (InterceptInfoBuilder) -> Unit) {
        block(interceptInfos.getOrPut(interceptor) { InterceptInfoBuilder() })
    }

    fun fragment(block: FragmentArgsBuilder.() -> Unit) {
        fragmentInfo.block()
    }

    fun activity(block: ActivityTransitionScope.() -> Unit) {
        activityInfo.block()
    }
}
