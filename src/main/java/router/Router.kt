package router

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Opens a page by its route key: the activity whose intent filter has the key as its action,
 * with the route's arguments as extras. A key that no page answers opens nothing.
 */
object Router {
    @JvmStatic
    fun build(args: Bundle?, key: String): Route = Route(key, args)

    class Route(val key: String, val args: Bundle?) {
        fun navigate(context: Context, requestCode: Int?): Boolean {
            val intent = Intent(key).setPackage(context.packageName)
            args?.let { intent.putExtras(it) }
            if (intent.resolveActivity(context.packageManager) == null) return false
            context.startActivity(intent)
            return true
        }
    }
}
