package unnamed

/** The content states of a design-cloud screen. */
object ContentIds {
    /** A page as its content sees it: its version and what is known of the page (id, path). */
    data class PageUiState(
        val version: Int,
        val pageInfo: Map<String, String> = emptyMap(),
    )
}
