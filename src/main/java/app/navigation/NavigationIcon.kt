package app.navigation

/** What a top bar shows at its start: a back chevron, a close mark, or nothing. */
enum class NavigationIcon {
    Back,
    Close,
    Nothing,
}
