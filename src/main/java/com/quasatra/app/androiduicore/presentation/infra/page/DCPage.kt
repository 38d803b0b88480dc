/*
 * Draws a page machine: it collects the page's state and component map, and draws nothing until
 * the state is Ready. Once ready, it provides page context built from the page raw's id and path,
 * then lays out each component through DCComponent inside an anchor container and a vertically
 * scrolling column.
 */
package com.quasatra.app.androiduicore.presentation.infra.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.PageContextProvider
import com.quasatra.app.androiduicore.presentation.hoc.href.DCAnchorContainer
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.page.PageState
import unnamed.ContentIds

/** A page machine's page once ready: its components in order, in a scrolling column with its anchors. */
@Composable
fun DCPage(page: PageMachine) {
    // Both flows are collected before the Ready check, so this keeps observing them while the page
    // is still not ready.
    val state by page.state.collectAsState()
    val components by page.context.componentRefsFlow.collectAsState()
    if (state != PageState.Ready) return
    val raw = page.context.config?.pageRaw
    // Only values that are present enter the map: a raw with _id "p1" and no path yields
    // {pageId=p1}.
    val pageInfo = listOfNotNull(raw?._id?.let { "pageId" to it }, raw?.path?.let { "path" to it }).toMap()
    PageContextProvider(ContentIds.PageUiState(0, pageInfo)) {
        DCAnchorContainer {
            Column(Modifier.fillMaxSize().verticalScroll(LocalScrollStateContext.current)) {
                components.values.forEach { DCComponent(it) }
            }
        }
    }
}
