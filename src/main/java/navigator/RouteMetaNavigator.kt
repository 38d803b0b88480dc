package navigator

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/** Opens [meta]'s route from a context that may be gone (a detached fragment's): then nothing opens. */
class RouteMetaNavigator(private val meta: RouteMeta) {
    fun navigate(context: Context?): Boolean = context != null && meta.navigate(context)
}
