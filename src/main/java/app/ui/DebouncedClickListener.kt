/*
 * Adapts a lambda to ClickDebouncer, running it on each accepted click.
 */
package app.ui

internal class DebouncedClickListener(intervalMillis: Long, private val action: () -> Unit) : ClickDebouncer(intervalMillis) {

    override fun onDebouncedClick() {
        action.invoke()
    }
}
