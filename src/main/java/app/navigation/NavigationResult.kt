package app.navigation

/** A page that the multi-layer side menu opens: its link (a route link or a web address). */
data class NavigationResult(val link: String)
