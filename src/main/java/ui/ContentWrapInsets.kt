/*
 * Wraps Compose content in a full-size box, so each screen using this extension gets the same
 * inset handling.
 */
package ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Sets the screen's content, kept clear of the system bars. */
fun ComponentActivity.setContentWrapInsets(content: @Composable () -> Unit) =
    setContent {
        // The safeDrawing padding keeps content out from under system bars and cutouts. It is
        // applied after fillMaxSize, so the box itself still covers the window.
        Box(Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.safeDrawing)) {
            content()
        }
    }
