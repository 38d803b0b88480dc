package app.refresh

/** Work that reloads what a screen shows. */
fun interface RefreshAction {
    fun refresh()
}
