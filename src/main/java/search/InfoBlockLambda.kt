/*
 * Configures a route's activity step with the fixed flag-adding configuration.
 */
package search

import app.routing.ids.InfoBuilder

object InfoBlockLambda : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.activity(ActivityConfigLambda)
    }
}
