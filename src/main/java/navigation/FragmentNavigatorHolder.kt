package navigation

/** Holds the navigator of a screen, so that helpers created before it can reach it. */
class FragmentNavigatorHolder {
    var navigator: FragmentNavigator? = null
}
