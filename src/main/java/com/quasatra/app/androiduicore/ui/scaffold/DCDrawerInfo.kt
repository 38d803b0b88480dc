/*
 * Describes a scaffold drawer: visibility, title texts, button and close callbacks, and optional
 * composable drawer and body slots; the defaults give a hidden placeholder.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCDrawerInfo(
    val show: Boolean = false,
    val title: String = "TITLE",
    val subtitle: String = "Subtitle",
    val onPositiveBtnClick: () -> Unit = {},
    val onNegativeBtnClick: () -> Unit = {},
    val onDrawerClose: () -> Unit = {},
    val drawerContent: (@Composable () -> Unit)? = null,
    val bodyContent: (@Composable () -> Unit)? = null,
) : DCScaffoldUIInfo {

    // Recomputed on each read; yields "drawer".
    override val type: String
        get() = "Drawer".lowercase()

}
