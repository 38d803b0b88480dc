package navigation

import android.content.Context
import android.content.Intent
import route.RouteMetaBuilder

object IntentFactory {
    fun create(route: RouteMetaBuilder, context: Context): Intent = route.toIntent(context)
}
