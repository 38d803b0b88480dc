/*
 * Wraps a Boolean callback as a Function1 and forwards each result unchanged.
 */
package app.conversation.cell

internal class BooleanCallback(private val callback: (Boolean) -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(eventResult: Boolean) {
        callback.invoke(eventResult)
    }
}
