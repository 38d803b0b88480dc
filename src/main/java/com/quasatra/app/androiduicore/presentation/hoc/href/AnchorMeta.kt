package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.ui.unit.IntSize

/** Where an anchor target sits: its key, size, position in the root and in the window, and its children. */
data class AnchorMeta(
    val targetId: String,
    val size: IntSize,
    val coordinateInRoot: Pair<Float, Float>?,
    val coordinateInWindow: Pair<Float, Float>?,
    val children: List<AnchorMeta>?,
)
