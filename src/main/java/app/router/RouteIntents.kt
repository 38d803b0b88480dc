package app.router

import android.content.Context
import android.content.Intent
import route.RouteMetaBuilder

object RouteIntents {
    fun toIntent(route: RouteMetaBuilder, context: Context): Intent = route.toIntent(context)
}
