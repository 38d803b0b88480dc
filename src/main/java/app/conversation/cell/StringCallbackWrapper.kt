/*
 * Wraps a String callback so each invoke passes its value straight through.
 */
package app.conversation.cell

internal class StringCallbackWrapper(private val callback: (String) -> Unit):
    Function1<String, Unit> {

    override operator fun invoke(value: String) {
        callback(value)
    }
}
