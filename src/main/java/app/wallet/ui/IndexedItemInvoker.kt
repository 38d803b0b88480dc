/*
 * Maps the list item at an index through the mapper; an out-of-range index throws.
 */
package app.wallet.ui

class IndexedItemInvoker<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R = mapper(items[index])
}
