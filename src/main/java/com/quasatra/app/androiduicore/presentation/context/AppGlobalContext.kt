package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.quasatra.app.morpheus.core.AppGlobal

/** The design-cloud app that the composables below belong to. Reading it outside a provider throws. */
val LocalAppGlobal: ProvidableCompositionLocal<AppGlobal> = compositionLocalOf {
    error("LocalAppGlobal error")
}
