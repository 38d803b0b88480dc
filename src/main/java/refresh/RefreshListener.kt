package refresh

/** Called when a list is pulled to refresh. */
interface RefreshListener {
    fun refresh()
}
