/*
 * Looks up the dialog scaffold items for the current screen and draws each one in the "dialog"
 * slot. The lookup key joins the app-global id and the current back-stack entry id.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCScaffoldItem
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine

@Composable
fun Dialogs(
    navigator: Navigator,
    dialogRefs: Map<String, List<ScaffoldItemMachine>>? = null,
    modifier: Modifier = Modifier,
) {
    val appGlobal = LocalAppGlobal.current
    val navBackStackEntry = navigator.navController.currentBackStackEntry
    // The key is rebuilt only when appGlobal or the back-stack entry changes. With no entry, the
    // template writes the text null in place of the id.
    val dialogKey = remember(appGlobal, navBackStackEntry) {
        "${appGlobal.id}.body.${navBackStackEntry?.id}"
    }

    dialogRefs?.get(dialogKey)
        ?.forEach { scaffoldItem ->
            DCScaffoldItem(
                scaffoldItem = scaffoldItem,
                slotId = "Dialog"
                    .lowercase(),
                modifier = modifier
            )
        }
}
