/*
 * Wraps composable content in a Box whose dcClick modifier handles taps and long presses, and
 * publishes the given context through LocalComponentWrapperContext for descendants. A tap passes
 * the current context to a remembered handler. If the context has click events, they fire with
 * tracking data merged with the action payload, and the href is resolved in a coroutine once they
 * report handled. Otherwise the href is resolved straight away. A long press runs the debug
 * handler from rememberDebugLongClick.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.modifier.dcClick
import com.quasatra.app.androiduicore.presentation.context.wrapper.modifier.rememberDebugLongClick
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorListener
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * Every constructor argument is null, so a wrapper built with this default has no click events or
 * href to pass to dcClick.
 */
val defaultComponentWrapperContext =
    ComponentWrapperContext(
        null,
        null,
        null,
    )

/**
 * default implementation of a wrapper element; use to wrap components and "hoist" common properties
 */
@Composable
fun ComponentWrapper(
    context: ComponentWrapperContext = defaultComponentWrapperContext,
    content: @Composable () -> Unit,
) {
    // These locals and the scope are read on each composition, but the remembered onClick below
    // keeps the instances from its first run.
    val eventService = LocalEventContext.current
    val anchorListener = LocalAnchorListener.current
    val navigationService = LocalNavigationContext.current
    val coroutineScope = rememberCoroutineScope()

    // remembered once; captures the handlers of the first composition
    val onClick =
        remember {
            // The context is a parameter rather than captured, so each click acts on whatever
            // context clickContext hands in.
            return@remember { componentWrapperContext: ComponentWrapperContext ->
                DCLogger.log(LogLevel.Verbose) { "ComponentWrapper click: $componentWrapperContext" }

                if (componentWrapperContext.event?.clickEvents != null) {
                    val trackingData =
                        WrapperUtils.getTrackingData(
                            componentWrapperContext.componentNamespace,
                            componentWrapperContext.hrefValue,
                        )
                    val actionPayload = componentWrapperContext.event.actionPayload

                    // On a duplicate key the payload wins over tracking data, because the right
                    // side of the map plus replaces entries from the left.
                    val componentPayload = actionPayload?.toMap() ?: emptyMap()

                    WrapperUtils.triggerClickEvent(
                        eventService,
                        componentWrapperContext.event.clickEvents,
                        JsonObject(
                            trackingData.toMap() + componentPayload,
                        ),
                    ) {
                        // Runs only when triggerClickEvent invokes this callback, so the href is
                        // handled after the click events.
                        DCLogger.log(LogLevel.Verbose) { "ComponentWrapper click events handled, resolving href" }
                        coroutineScope.launch {
                            WrapperUtils.handleHref(
                                href = componentWrapperContext.hrefValue ?: "",
                                anchorListener = anchorListener,
                                navigationContext = navigationService,
                            )
                        }
                    }
                } else {
                    WrapperUtils.handleHref(
                        href = componentWrapperContext.hrefValue ?: "",
                        anchorListener = anchorListener,
                        navigationContext = navigationService,
                    )
                }
            }
        }

    CompositionLocalProvider(LocalComponentWrapperContext provides context) {
        val clickEvents = context.event?.clickEvents
        val href = context.hrefValue

        val debugHandler = rememberDebugLongClick()

        // Rebuilt only when rememberDebugLongClick returns a different handler instance.
        val longClickContext =
            remember(debugHandler) {
                {
                    run { debugHandler() }
                }
            }

        // Keyed on context, so a new context makes a new lambda while onClick stays the same.
        val clickContext =
            remember(context) {
                {
                    onClick(context)
                }
            }

        Box(
            modifier =
                Modifier
                    .dcClick(
                        clickEvents = clickEvents,
                        hrefValue = href,
                        onLongClick = longClickContext,
                        onClick = clickContext,
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

/**
 * exposes the [ComponentWrapperContext] provided by the enclosing [ComponentWrapper]
 */
val LocalComponentWrapperContext =
    compositionLocalOf<ComponentWrapperContext> {
        // Thrown when this is read without a ComponentWrapper above it, since compositionLocalOf
        // has no usable default here.
        error("ComponentWrapperContext not provided from ComponentWrapper")
    }
