package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw

/** A component as its elements see it: its namespace and the actions its events name. */
data class ComponentUIState(
    val componentNameSpace: String? = null,
    val actionMap: Map<String, DCActionRaw> = emptyMap(),
)

val LocalComponentUIState: ProvidableCompositionLocal<ComponentUIState> = compositionLocalOf {
    error("LocalComponentUIState error")
}
