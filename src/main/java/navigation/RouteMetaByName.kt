package navigation

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The route registered under [name] (a route key, matched exactly), with no arguments. */
fun routeMetaByName(name: String): RouteMeta = NyRouter.build(name)
