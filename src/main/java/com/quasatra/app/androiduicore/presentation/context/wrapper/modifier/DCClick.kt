package com.quasatra.app.androiduicore.presentation.context.wrapper.modifier

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.wrapper.LocalElementWrapperContext
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/** Clickable only when there are click events or an href; a long click runs onLongClick. */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.dcClick(
    clickEvents: List<String>?,
    hrefValue: String?,
    onLongClick: () -> Unit,
    onClick: () -> Unit,
): Modifier =
    if (!clickEvents.isNullOrEmpty() || !hrefValue.isNullOrBlank()) {
        then(Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick))
    } else {
        this
    }

/** A long click logs the element it was made on, for debugging. */
@Composable
fun rememberDebugLongClick(): () -> Unit {
    val context = LocalElementWrapperContext.current
    return remember(context) {
        { DCLogger.log(LogLevel.Debug) { "[UICORE] long click on $context" } }
    }
}
