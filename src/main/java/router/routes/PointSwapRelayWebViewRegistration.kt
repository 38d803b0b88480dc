/*
 * Registers the instance held by PointSwapRelayRoute under the Java class name of
 * PointSwapRelayWebView.
 */
package router.routes

import com.torlanix.brivanor.PointSwapRelayWebView
import routebuilder.RouteBuilder

public object PointSwapRelayWebViewRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(PointSwapRelayWebView::class.java.name, PointSwapRelayRoute.instance)
    }
}
