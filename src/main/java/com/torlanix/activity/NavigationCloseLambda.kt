/*
 * Route info block that applies RootTaskFlags to the activity launch, used by the toolbar
 * navigation click.
 */
package com.torlanix.activity

import app.routing.ids.InfoBuilder

internal val NavigationCloseLambda: InfoBuilder.() -> Unit = {
    activity(RootTaskFlags)
}
