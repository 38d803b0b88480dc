package appflow

/** Moves the main screen to one of its tabs. */
fun interface TabNavigation {
    fun dispatch(target: NavigationTarget)

    enum class NavigationTarget {
        GetShoppingCart,
    }
}
