package app.share

/** What a screen shares. */
sealed class ShareContent {
    /** A custom CMS page: its title and its path on the shop's site. */
    data class CustomPage(val title: String, val path: String) : ShareContent()
}
