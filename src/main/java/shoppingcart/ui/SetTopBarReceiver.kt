/*
 * Applies a web event's top-bar settings to the cart screen: parse turns the JSON into TopBarState
 * with Gson, and handle copies the navigation icon and action onto the activity.
 */
package shoppingcart.ui

import com.google.gson.Gson
import oj.ControllerScope
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.WebEventReceiver as EventReceiver
import com.torlanix.nineyiwebview.core.receiver.EventSpec
import pj.WebViewState as ViewState
import app.navigation.NavigationIcon
import topbar.TopBarAction
import topbar.TopBarState

internal class SetTopBarReceiver(
    receiver: EventSpec?,
    private val activity: ShoppingCartV2Activity
) : EventReceiver {

    override val eventName = receiver?.eventName()
    override val method = receiver?.method()

    override fun parse(json: String): TopBarState? {
        return Gson().fromJson(json, TopBarState::class.java)
    }

    override fun handle(scope: ControllerScope, value: Any?, text: String?): String? {
        val state = value as TopBarState?
        activity.navigationIcon.value = state?.navigationIcon() ?: NavigationIcon.Back
        val action = state?.action() ?: TopBarAction.JsiBack
        activity.cartTopBar.action = action
        // The handler returns null, and bind does nothing.
        return null
    }

    override fun bind(executor: ViewState) = Unit
}
