package com.quasatra.app.morpheus.misc.systempayload

import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.model.EventPayload

/** Which bus events a machine takes in. */
object SystemPayloadFilter {
    private val scaffoldItemEvents = setOf("SHOW", "HIDE", "APPLY_CONTENT", "APPLY_ROUTE_CONTENT")

    /** A scaffold item takes its show, hide and content events; its own READY and the rest pass by. */
    fun isPassedInScaffoldItem(event: EventPayload, context: ScaffoldItemContext): Boolean = event.type in scaffoldItemEvents
}
