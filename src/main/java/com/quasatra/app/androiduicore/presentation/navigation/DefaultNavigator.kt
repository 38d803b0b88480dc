package com.quasatra.app.androiduicore.presentation.navigation

import android.net.Uri
import androidx.navigation.NavHostController

class DefaultNavigator(
    override val navController: NavHostController,
    private val onExit: (
        NavigationInfo?,
    ) -> Unit,
) : Navigator {

    override fun navigate(
        quasaTraPages: Set<String>,
        info: NavigationInfo?,
    ) {
        // Only the path is compared; query and fragment are ignored.
        val navigationUri = info?.uri
            ?.run(Uri::parse)
            ?.path
        // A missing URI or a path outside quasaTraPages goes to onExit.
        if (navigationUri in quasaTraPages) {
            navController.navigate(navigationUri ?: "")
        } else {
            onExit(info)
        }
    }
}
