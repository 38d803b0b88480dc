/*
 * Registers ContentFragmentHolderActivity under its Java class name, pointing it at
 * ContentFragmentHolderActivityRoute, when applied to a RouteBuilder.
 */
package router.routes

import com.torlanix.ContentFragmentHolderActivity
import routebuilder.RouteBuilder

object ContentFragmentHolderActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(ContentFragmentHolderActivity::class.java.name, ContentFragmentHolderActivityRoute)
    }
}
