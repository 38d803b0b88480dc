package com.torlanix.nineyiwebview.core.receiver

import oj.ControllerScope
import pj.WebViewState
import webevent.EventMethod

/**
 * Receives the web page's event [eventName] (android.doAction(eventName, json), through
 * [pj.WebViewController.addReceiver]): [parse] reads its JSON, [handle] acts on it.
 */
interface WebEventReceiver {
    val eventName: String?
    val method: EventMethod?

    fun parse(json: String): Any?

    fun handle(scope: ControllerScope, value: Any?, text: String?): String?

    fun bind(executor: WebViewState)
}

/** The name and kind of the event that a [WebEventReceiver] receives. */
class EventSpec(private val name: String, private val kind: EventMethod) {
    fun eventName(): String = name

    fun method(): EventMethod = kind
}
