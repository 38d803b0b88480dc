package zi

/** What the multi-layer side menu shows: a category expanded to its recommended brands. */
sealed class ContentState {
    data class ExpandItem(val id: Int) : ContentState()
}

typealias SidebarState = ContentState
