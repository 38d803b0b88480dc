/*
 * Builds a top app bar whose navigation button asks the drawer to open by publishing a "SHOW"
 * payload on a topic derived from the app global's id. DCView takes slot lambdas and a route id,
 * and its body writes one verbose log entry.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.EventPayload

import kotlinx.coroutines.launch

@Composable
fun AppBar(
    content: @Composable () -> Unit = {
        defaultAppBarContent()
    }
) {

    // The scope is tied to this composition, so a publish launched from a click is cancelled if
    // the bar leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val eventEmitter = LocalAppGlobal.current.eventEmitter
    val global = LocalAppGlobal.current

    TopAppBar(
        title = {
            appBarTitle()
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    // Asks the app's drawer to open
                    coroutineScope.launch {
                        // The topic is the global id followed by ".drawer"; for example, an id of
                        // main gives main.drawer.
                        eventEmitter.publish("${global.id}.drawer",EventPayload("SHOW"))
                    }
                },
                content = {
                    drawerIcon()
                }
            )
        },
        actions = {
            appBarActions()
        },
        backgroundColor = MaterialTheme.colors.primarySurface,
        elevation = 4.dp
    )
}

@Composable
fun DCView(
    appBar : @Composable () -> Unit = {
        defaultAppBar()
    },
    bottomNavBar : @Composable () -> Unit = {
        defaultBottomNavBar()
    },
    body : @Composable () -> Unit = {
        defaultBody()
    },
    routeId : String
) {

    // The message is passed to the logger as a lambda rather than as an evaluated string.
    DCLogger.log(LogLevel.Verbose) { dcViewLog }

}
