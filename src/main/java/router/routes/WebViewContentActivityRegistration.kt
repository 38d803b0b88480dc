/*
 * Run with a RouteRegistrar as receiver, registers WebViewContentActivity's class name against the
 * shared WebViewContentRoute instance.
 */
package router.routes

import com.torlanix.web.WebViewContentActivity
import registry.RouteRegistrar

val WebViewContentActivityRegistration: RouteRegistrar.() -> Unit = {
    register(WebViewContentActivity::class.java.name, WebViewContentRoute.instance)
}
