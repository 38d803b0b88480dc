package router

import androidx.fragment.app.Fragment
import com.torlanix.nineyirouter.RouteMeta
import sidebaritem.SidebarItem

/** Routes that show a fragment by its class in the fragment holder. */
object FragmentRoutes {
    fun fragmentRoute(fragment: Class<out Fragment>): RouteMeta = SidebarItem.fragmentRoute(fragment.name, null)
}
