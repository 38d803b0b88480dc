/*
 * Holds a dialog's visibility, dismiss callback and composable content.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCDialogInfo(
    val show: Boolean = false,
    val onDismissRequest: () -> Unit = {},
    val content: @Composable () -> Unit = {},
) : DCScaffoldUIInfo {
    // The getter recomputes "dialog" on each read, and equals and copy ignore it.
    override val type: String
        get() = "Dialog".lowercase()
}
