/*
 * Default composables for scaffold slots. Each reads the app's scaffold from LocalAppGlobal, so
 * they must run under a provider of it. Slot renderers pick an item machine from the scaffold
 * context and pass it to DCScaffoldItem with the slot's id. The app bar actions publish a SHOW
 * event rather than drawing the drawer themselves.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.launch

internal const val dcViewLog = "[UICORE] DCView"

/** One scaffold slot of the app's scaffold, drawn while its item is shown. */
@Composable
private fun ScaffoldSlot(slotId: String, pick: (ScaffoldContext) -> ScaffoldItemMachine?) {
    val scaffold by LocalAppGlobal.current.scaffoldFlow.collectAsState()
    // With no scaffold yet, or no item for this slot, nothing is drawn; a later scaffold emission
    // recomposes.
    scaffold?.context?.let(pick)?.let { DCScaffoldItem(scaffoldItem = it, slotId = slotId) }
}

@Composable
fun defaultAppBar() {
    AppBar()
}

/** The app bar item of the scaffold. */
@Composable
fun defaultAppBarContent() {
    ScaffoldSlot("appBar") { it.appBarRef }
}

@Composable
fun appBarTitle() {
    defaultAppBarContent()
}

@Composable
fun drawerIcon() {
    Icon(Icons.Filled.Menu, contentDescription = "drawer")
}

/** With an end drawer in the scaffold, a button that asks it to open. */
@Composable
fun appBarActions() {
    val global = LocalAppGlobal.current
    val scaffold by global.scaffoldFlow.collectAsState()
    // Without an end drawer, no button is composed.
    if (scaffold?.context?.endDrawerRef == null) return
    val coroutineScope = rememberCoroutineScope()
    // The event goes to "<app id>.endDrawer", e.g. "app42.endDrawer" for app id "app42".
    IconButton(onClick = { coroutineScope.launch { global.eventEmitter.publish("${global.id}.endDrawer", EventPayload("SHOW")) } }) {
        Icon(Icons.Filled.Menu, contentDescription = "end drawer")
    }
}

@Composable
fun defaultBottomNavBar() {
    ScaffoldSlot("bottomNavBar") { it.bottomNavBarRef }
}

/** The newest body of the scaffold. */
@Composable
fun defaultBody() {
    val scaffold by LocalAppGlobal.current.scaffoldFlow.collectAsState()
    // Returns without drawing while the scaffold is still null.
    val bodies by (scaffold ?: return).context.bodyRefsFlow.collectAsState()
    // Only the last value of the bodies map is drawn, with slot id "body".
    bodies.values.lastOrNull()?.let { DCScaffoldItem(scaffoldItem = it, slotId = "body") }
}
