package main

import app.activity.handlers.IntentHandler

/** Orders launch handlers by priority, highest first. */
class IntentHandlerComparator : Comparator<IntentHandler> {
    override fun compare(a: IntentHandler, b: IntentHandler): Int = b.getPriority().compareTo(a.getPriority())
}
