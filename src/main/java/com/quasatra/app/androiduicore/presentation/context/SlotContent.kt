package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** What a slot element (carousel, scroll box) hands its item container: the contents to draw and the slot's kind. */
data class SlotItemsMeta(
    val contents: List<@Composable () -> Unit> = emptyList(),
    val elementType: String? = null,
)

val LocalSlotItemsMeta: ProvidableCompositionLocal<SlotItemsMeta> = compositionLocalOf { SlotItemsMeta() }

@Composable
fun SlotContentProvider(meta: SlotItemsMeta, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalSlotItemsMeta provides meta) {
        content()
    }
}

/** An item container's default: the slot's contents, in order. */
@Composable
fun SlotItems() {
    LocalSlotItemsMeta.current.contents.forEach { it() }
}
