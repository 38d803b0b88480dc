package app.wallet.ui

/** Tells whether a [LoadState] is [LoadState.Loading]. */
internal object IsLoadingCheck : (LoadState) -> Boolean {
    /**
     * Compares with equals, so any value equal to LoadState.Loading counts.
     */
    override fun invoke(s: LoadState): Boolean = s == LoadState.Loading
}
