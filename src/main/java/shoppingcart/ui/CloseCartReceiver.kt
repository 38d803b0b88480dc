/*
 * Handles a web event by closing the shopping cart screen: parse turns the JSON into CloseData
 * with Gson, and handle finishes the activity whatever the parsed value is, then returns null.
 */
package shoppingcart.ui

import com.google.gson.Gson
import oj.ControllerScope
import closedata.CloseData
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.WebEventReceiver as EventReceiver
import com.torlanix.nineyiwebview.core.receiver.EventSpec
import pj.WebViewState as ViewState

internal class CloseCartReceiver(
    receiver: EventSpec?,
    private val activity: ShoppingCartV2Activity
) : EventReceiver {

    /**
     * The event name and method come from the spec and are null when no spec is given.
     */
    override val eventName = receiver?.eventName()
    override val method = receiver?.method()

    override fun parse(json: String): CloseData? {
        return Gson().fromJson(json, CloseData::class.java)
    }

    override fun handle(scope: ControllerScope, value: Any?, text: String?): String? {
        val message = value as CloseData?
        activity.finish()
        return null
    }

    override fun bind(executor: ViewState) = Unit
}
