package route

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * A route to a screen: the screen's route key (its class name) and its arguments.
 */
class RouteMetaBuilder(val key: String, val bundle: Bundle) {
    fun toIntent(context: Context): Intent = Intent().setClassName(context, key).putExtras(bundle)

    fun navigate(context: Context, options: Bundle?) {
        context.startActivity(toIntent(context), options)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle, key: String) = RouteMetaBuilder(key, bundle)
    }
}
