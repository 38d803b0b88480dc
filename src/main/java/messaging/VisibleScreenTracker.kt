package messaging

/** The messaging screens now shown, so a notification for one of them can be left out. */
object VisibleScreenTracker {
    val visibleScreens: MutableSet<VisibleScreen> = mutableSetOf()

    /** One of the screens shown, or null when no messaging screen is. */
    val visibleScreen: VisibleScreen? get() = visibleScreens.firstOrNull()

    fun updateVisibleScreen(screen: VisibleScreen) {
        visibleScreens.add(screen)
    }
}
