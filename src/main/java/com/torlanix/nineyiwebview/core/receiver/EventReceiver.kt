package com.torlanix.nineyiwebview.core.receiver

import webevent.EventMethod

/** Names the web page event ([eventName], of the kind [method]) whose JSON the marked class holds. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class EventReceiver(val eventName: String, val method: EventMethod)
