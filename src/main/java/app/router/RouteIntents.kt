/*
 * Turns a route into an intent, failing with IllegalArgumentException when the route yields none.
 */
package app.router

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta

object RouteIntents {
    fun toIntent(route: RouteMeta, context: Context): Intent =
        route.toIntent(context) ?: throw IllegalArgumentException("no route for ${route.path}")
}
