/*
 * Holds a bottom sheet's visibility, dismiss callback and composable content.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCBottomSheetInfo(
    val show: Boolean = false,
    val onDismissRequest: () -> Unit = {},
    val content: @Composable () -> Unit = {},
) : DCScaffoldUIInfo {
    // Declared in the body, so equals, hashCode and copy ignore it.
    override val type: String = "BottomSheet".lowercase()
}
