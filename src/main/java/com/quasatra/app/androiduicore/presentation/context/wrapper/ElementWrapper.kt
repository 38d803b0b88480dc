/*
 * Wraps composable content in a clickable box and routes each click either to a click-event
 * handler or to href navigation. Each click launches a coroutine on a composition-scoped scope. If
 * the element's event has click events, tracking data, the action payload and the serialized
 * element model are merged into one JSON object and passed to the click trigger. If that trigger
 * is rejected, or there are no click events, the href is handled instead. The wrapper context is
 * also provided to descendants through a composition local.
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
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonObject

/**
 * Serves both as the parameter default of ElementWrapper and as the value read from the local when
 * no provider exists.
 */
val defaultElementWrapperContext = ElementWrapperContext(null, "", null, null)

/**
 * Reading this local outside any ElementWrapper yields the shared default rather than failing.
 */
val LocalElementWrapperContext = compositionLocalOf(defaultFactory = ::defaultElementWrapperContext)

@Composable
fun ElementWrapper(
    context: ElementWrapperContext = defaultElementWrapperContext,
    content: @Composable () -> Unit,
    ) {
  val eventHandler = LocalEventContext.current
  val state = LocalComponentUIState.current
  val anchorListener = LocalAnchorListener.current
  val navigationContext = LocalNavigationContext.current

  val scope = rememberCoroutineScope()
  // The handler takes the context as a parameter, so each click uses the context passed at that
  // moment, not one captured when the lambda was remembered.
  val clickHandler = remember {
    { context: ElementWrapperContext ->
      DCLogger.log(LogLevel.Verbose) { "Element clicked: $context, component state: $state" }
      // In the merge, later maps win on duplicate keys: a key present in both the action payload
      // and the serialized model takes the model's value, and both override tracking data. A model
      // that is null or does not encode to an object contributes nothing.
      scope.launch {
        //get Element Event
        if (context.event?.clickEvents != null) {
          //Prepare static context data for trigger click
          val staticContextData = WrapperUtils.getTrackingData(
            contextNameSpace = state.componentNameSpace,
            hrefValue = context.hrefValue
          )

          //Prepare event context data for trigger click
          val dynamicEventData = json.encodeToJsonElement(
            ElementModel.serializer().nullable,
            context.model,
          ) as? JsonObject ?: JsonObject(emptyMap())

          //Prepare action Payload for trigger click
          val actionPayload = context.event.actionPayload

          //Merge actionPayload and context data
          val mergedContextData = JsonObject(
            staticContextData.toMap() + (actionPayload?.toMap() ?: emptyMap()) + dynamicEventData.toMap()
          )
          //Trigger click event
          WrapperUtils.triggerClickEvent(
            eventHandler = eventHandler,
            event = context.event.clickEvents,
            contextData = mergedContextData,
            onRejected = {
              DCLogger.log(LogLevel.Verbose) { "Click event rejected, handling href" }
              //Handle href due to trigger click is rejected
              scope.launch {
                // onRejected is a plain callback, so href handling is launched again on the
                // remembered scope; a null href is passed on as an empty string.
                WrapperUtils.handleHref(
                  href = context.hrefValue ?: "",
                  anchorListener = anchorListener,
                  navigationContext = navigationContext
                )
              }
            }
          )
        } else {
          //Handle href when there is no trigger click feature
          WrapperUtils.handleHref(
            href = context.hrefValue ?: "",
            anchorListener = anchorListener,
            navigationContext = navigationContext
          )
        }
      }
    }
  }

  // Descendants reading LocalElementWrapperContext see this wrapper's context.
  CompositionLocalProvider(
    LocalElementWrapperContext provides context,
  ) {
    Box(
      modifier = Modifier.dcClick(
        clickEvents = context.event?.clickEvents,
        hrefValue = context.hrefValue,
        onLongClick = rememberDebugLongClick()
      ) {
        // Forwards the current context into the remembered handler.
        clickHandler(context)
      },
      contentAlignment = Alignment.TopStart
    ) { content() }
  }
}
