package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCScaffoldItem

/** The app's drawer: the scaffold's drawer item, drawn while it is shown (its SHOW/HIDE events). */
@Composable
fun Drawer() {
    val scaffold by LocalAppGlobal.current.scaffoldFlow.collectAsState()
    scaffold?.context?.drawerRef?.let { DCScaffoldItem(scaffoldItem = it, slotId = "drawer") }
}
