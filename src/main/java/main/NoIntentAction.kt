package main

/** No way in applies: nothing is handled. */
object NoIntentAction : () -> Boolean {
    override fun invoke(): Boolean = false
}
