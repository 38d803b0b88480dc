package com.quasatra.app.androiduicore.presentation.navigation

import androidx.navigation.NavHostController

/** Where an href leads: a uri and how it opens. */
data class NavigationInfo(val uri: String?, val target: String? = null)

/** Follows hrefs: inside the design-cloud page set through the nav controller, else out of it. */
interface Navigator {
    val navController: NavHostController

    fun navigate(quasaTraPages: Set<String>, info: NavigationInfo?)
}
