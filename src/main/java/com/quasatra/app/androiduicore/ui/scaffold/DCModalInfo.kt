/*
 * Describes a scaffold modal: visibility, a dismiss callback and composable content; the defaults
 * give a hidden, empty modal.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCModalInfo(
    val show: Boolean = false,
    val onDismissRequest: () -> Unit = {},
    val content: @Composable () -> Unit = {}
) : DCScaffoldUIInfo {

    // Yields "modal".
    override val type: String
        get() = "Modal".lowercase()
}
