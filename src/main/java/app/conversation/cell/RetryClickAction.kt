/*
 * Calls the holder's onRetry as it stands at click time; a null onRetry does nothing.
 */
package app.conversation.cell

internal class RetryClickAction(
    private val retryHolder: MessageLoadMoreDelegate.LoadMoreViewHolder
) : () -> Unit {

    override fun invoke() {
        retryHolder.onRetry?.invoke()
    }
}
