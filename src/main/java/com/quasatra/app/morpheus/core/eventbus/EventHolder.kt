package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

/** An event as it travels the bus: the channel it was published on and the event. */
data class EventHolder(val channelName: String, val event: EventPayload)
