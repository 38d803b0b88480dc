package navigation

/** The args of the navigation page and of the member pages that share its route args (none). */
class NavigationPageActivityArgs
