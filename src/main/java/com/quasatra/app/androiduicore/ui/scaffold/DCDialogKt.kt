/*
 * Draws a dialog's content in a centered, transparent full-size box, only while its show flag is
 * true; renderDCDialog exposes the private composable as a lambda.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex

@Composable
private fun DCDialog(info: DCDialogInfo) {
    // Keyed on info.show, so a new flag value replaces the remembered one; nothing else writes it.
    val state by remember(info.show) { mutableStateOf(info.show) }
    // A hidden dialog emits no layout at all.
    if (!state) return
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .zIndex(0F)
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            info.content()
        }
    }
}

@Preview
@Composable
fun DCDialogPreview() {
    // The default info has show set to false, so this preview renders nothing.
    DCDialog(
        info = DCDialogInfo()
    )
}

/**
 * The returned lambda captures info, and composition happens only when a caller invokes it.
 */
fun renderDCDialog(
    info: DCDialogInfo
): @Composable () -> Unit = {
    DCDialog(info)
}
