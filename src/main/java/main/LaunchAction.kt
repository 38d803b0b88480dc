package main

/**
 * The work for one way into the app; it returns whether it handled the launch. A higher priority
 * wins over a lower one when several apply (IntentHandlerComparator).
 */
abstract class LaunchAction(val priority: Int) : () -> Boolean
