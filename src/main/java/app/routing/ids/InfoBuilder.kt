package app.routing.ids

import android.os.Bundle
import fragmentinfo.FragmentArgsBuilder
import transition.ActivityTransitionScope

/** What a route opens with: its args bundle, and how its fragment or activity is shown. */
class InfoBuilder {
    var bundle: Bundle? = null
    val fragmentInfo = FragmentArgsBuilder()
    val activityInfo = ActivityTransitionScope()

    fun withBundle(bundle: Bundle) {
        this.bundle = bundle
    }

    fun fragment(block: FragmentArgsBuilder.() -> Unit) {
        fragmentInfo.block()
    }

    fun activity(block: ActivityTransitionScope.() -> Unit) {
        activityInfo.block()
    }
}
