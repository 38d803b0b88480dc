package app.wallet.ui

private class ListItemGetter(private val items: List<ListItemModel>) : (Int) -> ListItemModel? {

    // Reads the item at the index but supplies no content type.
    override fun invoke(index: Int): ListItemModel? {
        // The lookup still throws when index is out of range.
        this.items[index]
        return null
    }

}
