/*
 * Zero-argument callback that calls the coordinator's onBackButtonClicked with the captured text.
 */
package app.conversation2

internal class InvokeWithStringAction(
    private val text: String,
    private val store: ConversationScreenCoordinator
) : () -> Unit {

    override fun invoke() {
        store.onBackButtonClicked(text)
    }

}
