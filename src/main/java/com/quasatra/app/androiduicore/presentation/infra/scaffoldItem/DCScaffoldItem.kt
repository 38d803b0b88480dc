package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.androiduicore.presentation.infra.page.DCPage
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState

/** A scaffold slot (body, dialog, bars, drawer …): while its machine is visible, the page or component it runs. */
@Composable
fun DCScaffoldItem(
    scaffoldItem: ScaffoldItemMachine,
    slotId: String,
    modifier: Modifier = Modifier,
) {
    val state by scaffoldItem.state.collectAsState()
    val content by scaffoldItem.context.contentRefFlow.collectAsState()
    if (state != ScaffoldItemState.Visible) return
    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCScaffoldItem $slotId ${scaffoldItem.context.id}" }
    Box(modifier) {
        when (val ref = content) {
            is PageMachine -> DCPage(ref)
            is ComponentMachine -> DCComponent(ref)
            else -> Unit
        }
    }
}
