/*
 * Holds what a scroll box element needs to render: optional model and style, composable slots
 * before and after the list, and one composable per item.
 */
package com.quasatra.app.androiduicore.ui.element.slot.scrollbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * Marked stable so Compose may skip recomposition when instances compare equal.
 */
@Stable
data class DCScrollBoxInfo(
    override val model: ScrollBoxElementModel? = null,
    override val style: Style? = null,
    val prevItems: @Composable () -> Unit = {},
    val nextItems: @Composable () -> Unit = {},
    val items: List<@Composable () -> Unit> = listOf()
) : DCElementUIInfo
