/*
 * Three composables each draw one childless Box in a single solid color.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Colored boxes that fill all of the available space.
 */

@Composable
fun redBox() {
    // With no children, the Box gets its size only from fillMaxSize, so it needs a parent with
    // bounded width and height for the color to show.
    Box(
    modifier = Modifier
    .fillMaxSize()
    .background(Color.Red))
}

@Composable
fun greenBox() {
    // Same layout as redBox; only the color differs.
    Box(
    modifier = Modifier
    .fillMaxSize()
    .background(Color.Green))
}

@Composable
fun blueBox() {
    // Same layout as redBox, painted blue.
    Box(
    modifier = Modifier
    .fillMaxSize()
    .background(Color.Blue))
}
