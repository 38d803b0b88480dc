package com.quasatra.app.androiduicore.presentation.context.wrapper

import com.quasatra.app.androiduicore.presentation.context.NavigationContext
import com.quasatra.app.androiduicore.presentation.hoc.event.EventAttr
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A click's shared steps: its tracking data, firing its events, following its href. */
object WrapperUtils {

    /** The component's namespace and the href, under "componentNameSpace" and "hrefValue". */
    fun getTrackingData(contextNameSpace: String?, hrefValue: String?): JsonObject =
        JsonObject(
            buildMap {
                contextNameSpace?.let { put("componentNameSpace", JsonPrimitive(it)) }
                hrefValue?.let { put("hrefValue", JsonPrimitive(it)) }
            }
        )

    /** Fires the events with the data as action payload; onRejected runs once they were published. */
    fun triggerClickEvent(
        eventHandler: (List<String>?, EventAttr?, () -> Unit) -> Unit,
        event: List<String>,
        contextData: JsonObject,
        onRejected: () -> Unit,
    ) {
        eventHandler(event, EventAttr(actionPayload = contextData), onRejected)
    }

    /**
     * "#key" scrolls to the anchor key; any other href goes to the navigator (inside the page set,
     * else out of it). An empty href does nothing.
     */
    fun handleHref(href: String, anchorListener: (String) -> Unit, navigationContext: NavigationContext) {
        when {
            href.isBlank() -> Unit
            href.startsWith("#") -> anchorListener(href.removePrefix("#"))
            else -> navigationContext.navigator?.navigate(
                navigationContext.paths ?: emptySet(),
                NavigationInfo(uri = href),
            )
        }
    }
}
