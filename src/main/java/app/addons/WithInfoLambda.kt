/*
 * Hands the add-ons activity transition to a route's info builder.
 */
package app.addons

import app.routing.ids.InfoBuilder

internal val WithInfoLambda = { withInfo: InfoBuilder ->
    withInfo.activity(ActivityTransitionLambda)
}
