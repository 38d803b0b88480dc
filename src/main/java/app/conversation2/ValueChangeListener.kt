/*
 * Turns a numeric value into a LoadMoreMessages action for the given key and dispatches it to the
 * view model.
 */
package app.conversation2

internal class ValueChangeListener(
    private val key: String?,
    private val store: ConversationScreenViewModel
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // The cast comes first, so a null or non-Number argument throws even when key is null.
        val value = (p1 as Number).toDouble()
        key?.let { key ->
            val action = ConversationAction.LoadMoreMessages(key, value)
            store.dispatchAction(action)
        }
    }
}
