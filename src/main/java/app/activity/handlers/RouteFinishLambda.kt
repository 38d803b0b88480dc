/*
 * Redirect step that navigates to the given route from the holder activity, then finishes that
 * activity.
 */
package app.activity.handlers

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.RouteMeta

class RouteFinishLambda(private val activity: ContentFragmentHolderActivity) : Function1<RouteMeta, Unit> {
    override fun invoke(routeMeta: RouteMeta) {
        routeMeta.navigate(activity, null)
        activity.finish()
    }
}
