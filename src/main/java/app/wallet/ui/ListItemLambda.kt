package app.wallet.ui

// Maps a list index to the value the mapper derives from the item at that index.
class ListItemLambda(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside the list, since there is no
        // bounds check here.
        val item = items[index]
        return mapper(item)
    }
}
