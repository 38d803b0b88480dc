package com.quasatra.app.androiduicore.presentation.style

import com.quasatra.app.morpheus.model.valueobject.Color
import androidx.compose.ui.graphics.Color as ComposeColor

/** Style values as Compose takes them. */
object DCStyleUtils {
    /** "#rrggbb" or "#aarrggbb" as a Compose color; unspecified when it is not one. */
    fun getColor(value: String): ComposeColor = Color(value).toComposeColor() ?: ComposeColor.Unspecified
}
