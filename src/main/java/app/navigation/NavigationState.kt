package app.navigation

/** What a multi-layer side menu row stands for: its id, its layer and what it opens (a link, or none). */
data class NavigationState(
    val id: Int,
    val level: Int,
    val link: String?,
)
