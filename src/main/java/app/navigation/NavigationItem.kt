package app.navigation

/** A row of the multi-layer side menu. */
sealed class NavigationItem {
    abstract val id: Any?
    abstract val title: String?
    abstract val label: String
    abstract val expanded: Boolean
    abstract val state: NavigationState
    abstract val payload: AnalyticsPayload

    /** A row that opens the layer below it (a section or a category with children). */
    data class ExpandableNavigationItem(
        override val id: Any?,
        override val label: String,
        val level: Int,
        val enabled: Boolean,
        override val expanded: Boolean,
        override val state: NavigationState,
        override val payload: AnalyticsPayload,
    ) : NavigationItem() {
        override val title: String? get() = label
    }

    /** A row that opens a page. */
    data class LeafNavigationItem(
        override val id: Any?,
        override val label: String,
        override val expanded: Boolean,
        override val state: NavigationState,
        override val payload: AnalyticsPayload,
    ) : NavigationItem() {
        override val title: String? get() = label
    }
}
