package com.quasatra.app.androiduicore.presentation.context.wrapper

import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.HRefTarget
import kotlinx.serialization.json.JsonObject

/** What a wrapped element is clicked with: its model, href and events. */
data class ElementWrapperContext(
    val model: ElementModel?,
    val hrefValue: String?,
    val event: Event?,
    val hrefTarget: HRefTarget?,
) {
    /** The events a click fires and the payload they get. */
    data class Event(
        val clickEvents: List<String>?,
        val actionPayload: JsonObject?,
    )

    companion object {
        fun from(model: ElementModel?, event: Event?): ElementWrapperContext =
            ElementWrapperContext(model, model?.hrefValue, event, model?.hrefTarget)
    }
}

/** What a wrapped component is clicked with: its events, href and namespace. */
data class ComponentWrapperContext(
    val event: ElementWrapperContext.Event?,
    val hrefValue: String?,
    val componentNamespace: String?,
)
