package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.json.Json

/** The engine's JSON: unknown keys skipped, nulls left out, defaults written. */
val json: Json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
    encodeDefaults = true
    isLenient = true
}
