/*
 * Renders one component machine by collecting its config and child-component map as Compose state,
 * so a new config or child set recomposes it. The config's template lists nodes: element nodes go
 * to the renderer from LocalElementUIContent, and component nodes recurse into DCComponent with
 * the matching child machine. All of it sits under a ComponentUIState and an EventHandler, so
 * elements can resolve their events against the component's actions.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.hoc.event.EventHandler
import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.ElementNode

/**
 * A component machine's template: its elements drawn by the element renderers with the component's
 * actions for their events, its child components in their places.
 */
@Composable
fun DCComponent(component: ComponentMachine) {
    val config by component.context.configFlow.collectAsState()
    val children by component.context.childComponentRefsFlow.collectAsState()
    // If no template is found for the config, nothing is drawn.
    val template = DCConfigParserUtils.getTemplateByComponentConfig(config?.component?.templateId, config) ?: return
    val elementUI = LocalElementUIContent.current
    CompositionLocalProvider(
        LocalComponentUIState provides ComponentUIState(component.context.id, config?.component?.actions.orEmpty())
    ) {
        EventHandler {
            // Child machines are keyed by parent id, a dot and the node's componentId, e.g. "c.a"
            // for id "c" and componentId "a"; a node with no such child is skipped.
            template.content.orEmpty().values.forEach { node ->
                when (node) {
                    is ElementNode -> elementUI.Element(node.element)
                    is ComponentNode -> children["${component.context.id}.${node.componentId}"]?.let { DCComponent(it) }
                }
            }
        }
    }
}
