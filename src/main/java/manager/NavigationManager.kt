package manager

import navigation.FragmentNavigatorHolder

/** The main screen's in-app navigation. */
class NavigationManager(private val holder: FragmentNavigatorHolder) {
    /** Opens the destination fragment (a class name); false when it can't be shown. */
    fun open(destination: String): Boolean = holder.navigator?.navigate(destination) ?: false
}
