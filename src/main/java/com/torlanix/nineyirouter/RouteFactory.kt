package com.torlanix.nineyirouter

import app.activity.handlers.AppGlobals

/** The route of a destination id (app.routing.ids.RoutingDestinationIds: a string holding the route's key). */
object RouteFactory {
    @JvmStatic
    fun create(destinationId: Int): RouteMeta = NyRouter.build(AppGlobals.context.getString(destinationId))
}
