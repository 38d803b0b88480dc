package topbar

import app.navigation.NavigationIcon

/** What the web page's setTopBar event sets on the cart's top bar (JSON: navigationIcon, action). */
class TopBarState(private val navigationIcon: NavigationIcon?, private val action: TopBarAction?) {
    fun navigationIcon(): NavigationIcon? = navigationIcon

    fun action(): TopBarAction? = action
}

/** What the top bar's navigation icon does: JsiBack goes back in the page's history, and closes the cart at its first page. */
enum class TopBarAction {
    JsiBack,
}
