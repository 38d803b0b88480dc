/*
 * Shows a scaffold item machine according to its slot. It collects the machine's state and content
 * reference, and wraps the page or component machine it finds in a Box. slotId then decides how
 * that Box is shown: the bottom sheet slot always hands it to the scaffold UI's bottom sheet, the
 * dialog slot hands it to the scaffold UI's dialog, and other slots draw it inline. The dialog and
 * inline cases only draw while the state is Visible.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.LocalScaffoldUIContent
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.androiduicore.presentation.infra.page.DCPage
import com.quasatra.app.androiduicore.ui.scaffold.DCBottomSheetInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCDialogInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.launch

/**
 * A scaffold slot (body, dialog, bars, drawer …): while its machine is visible, the page or component it runs.
 * A dialog's item is drawn by the scaffold UI's dialog; a bottom sheet's by its bottom sheet, which
 * slides in on SHOW and, dismissed, hides its item.
 */
@Composable
fun DCScaffoldItem(
    scaffoldItem: ScaffoldItemMachine,
    slotId: String,
    modifier: Modifier = Modifier,
) {
    val state by scaffoldItem.state.collectAsState()
    val content by scaffoldItem.context.contentRefFlow.collectAsState()
    val visible = state == ScaffoldItemState.Visible
    val item: @Composable () -> Unit = {
        DCLogger.log(LogLevel.Verbose) { "[UICORE] DCScaffoldItem $slotId ${scaffoldItem.context.id}" }
        Box(modifier) {
            when (val ref = content) {
                is PageMachine -> DCPage(ref)
                is ComponentMachine -> DCComponent(ref)
                else -> Unit
            }
        }
    }
    when {
        // This is checked before the visibility return, so the sheet stays composed while hidden
        // and is passed show = false instead.
        slotId == "bottomSheet" -> {
            val scope = rememberCoroutineScope()
            // Dismissing publishes HIDE to this item's own id on the event bus; the sheet closes
            // only once the machine leaves Visible.
            val hide = { scope.launch { scaffoldItem.context.appGlobal.eventEmitter.publish(scaffoldItem.context.id, EventPayload("HIDE")) }; Unit }
            LocalScaffoldUIContent.current.bottomSheet(DCBottomSheetInfo(show = visible, onDismissRequest = hide, content = item))()
        }
        !visible -> return
        // show is always true here, because hidden items have already returned above.
        slotId == "dialog" -> LocalScaffoldUIContent.current.dialog(DCDialogInfo(show = true, content = item))()
        else -> item()
    }
}
