package com.quasatra.app.androiduicore.presentation.hoc.event

import kotlinx.serialization.json.JsonElement

/** What a fired event carries besides its names: an input's value, a list item's index, the action payload. */
data class EventAttr(
    val inputValue: String? = null,
    val listIndex: String? = null,
    val actionPayload: JsonElement? = null,
)
