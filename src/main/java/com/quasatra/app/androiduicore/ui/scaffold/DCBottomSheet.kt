/*
 * Shows a modal bottom sheet described by a DCBottomSheetInfo, whose show flag, dismiss callback
 * and content drive it. renderDCBottomSheet wraps the private DCBottomSheet in a composable
 * lambda. DCBottomSheet publishes the info through LocalBottomSheetInfoContext and passes show,
 * callback and content to DCOfficialBottomSheet, which drives a Material ModalBottomSheetState.
 * DCCustomBottomSheet draws a hand-built scrim-and-box variant from the same parameters.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils
import kotlinx.coroutines.launch

/**
 * Code outside a DCBottomSheet reads a fresh default DCBottomSheetInfo, while sheet content reads
 * the info currently being shown.
 */
val LocalBottomSheetInfoContext: ProvidableCompositionLocal<DCBottomSheetInfo> =
    compositionLocalOf {
        DCBottomSheetInfo()
    }

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun DCBottomSheet(info: DCBottomSheetInfo) {
    // Keyed on info.show, so the state is rebuilt with the new flag whenever it changes, and its
    // value matches info.show at each composition.
    val updatedInfo = remember(info.show) {
        mutableStateOf(info.show)
    }
    val coroutineScope = rememberCoroutineScope()
    // The delegated read returns the latest callback passed in on each recomposition.
    val onDismissRequest by rememberUpdatedState(newValue = info.onDismissRequest)
    // Providing info here lets the sheet content read its own info through
    // LocalBottomSheetInfoContext.
    CompositionLocalProvider(
        LocalBottomSheetInfoContext provides info
    ) {
        DCOfficialBottomSheet(
            show = updatedInfo.value,
            onDismissRequest = onDismissRequest,
            content = info.content,
        )
    }
}

@Composable
@Preview
fun DCBottomSheetPreview() {
    DCBottomSheet(DCBottomSheetInfo())
}

@Composable
private fun DCCustomBottomSheet(
    show: Boolean,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit = {
    },
) {
    val coroutineScope = rememberCoroutineScope()
    // Entering the hidden branch starts this effect once and reports dismissal. It also runs on
    // the first composition when show starts false.
    if (!show) {
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                onDismissRequest()
            }
        }
    } else {
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .zIndex(0f)
                .fillMaxSize()
                .background(DCStyleUtils.getColor("#8C000000"))
                .clickable(indication = null, interactionSource = interactionSource) {
                    onDismissRequest()
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            // Content sits at the bottom centre, inset 12 dp at each side and 36 dp from the top.
            Box(
                modifier = Modifier
                    .zIndex(1f)
                    .wrapContentSize()
                    .padding(
                        PaddingValues(start = 12.dp, top = 36.dp, end = 12.dp, bottom = 0.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    }
}

@Composable
private fun DCOfficialBottomSheet(
    show: Boolean,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // The sheet starts Hidden, so the first show() call opens it from the hidden state.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    // True while the sheet has been in a non-Hidden state since it was last Hidden.
    val wasVisible = remember { mutableStateOf(false) }
    // This also runs on first composition, because the sheet starts Hidden, but onDismissRequest
    // only fires once the sheet has left Hidden; it fires on every later return to Hidden.
    LaunchedEffect(modalBottomSheetState.currentValue) {
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            if (wasVisible.value) {
                onDismissRequest()
            }
            wasVisible.value = false
        } else {
            wasVisible.value = true
        }
    }
    // Each LaunchedEffect(Unit) runs once when its branch enters composition, so every change of
    // show triggers one hide() or one show() call.
    if (!show) {
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                modalBottomSheetState.hide()
            }
        }
    } else {
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                modalBottomSheetState.show()
            }
        }
        // Only the sheet slot is used, and the layout's main content is empty. When show turns
        // false, this layout leaves composition.
        ModalBottomSheetLayout(sheetContent = {
            content()
        }, content = {
        }, sheetState = modalBottomSheetState)
    }

}

/**
 * DCBottomSheet is private, so callers receive it as a composable lambda bound to this info.
 */
fun renderDCBottomSheet(info: DCBottomSheetInfo): @Composable () -> Unit {
    return {
        DCBottomSheet(info)
    }
}
