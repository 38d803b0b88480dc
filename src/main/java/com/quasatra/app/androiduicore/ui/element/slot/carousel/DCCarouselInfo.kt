/*
 * Gathers a carousel's model, style and composable content slots into one value, then renders it
 * by passing each slot unchanged to DCCarousel inside a DCStyleContainer given that value's style.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * Every field has a default, so DCCarouselInfo() gives a null model and style, empty slots and no
 * items.
 */
@Stable
data class DCCarouselInfo(
    override val model: CarouselElementModel? = null,
    override val style: Style? = null,
    val prevItems: @Composable () -> Unit = { },
    val nextItems: @Composable () -> Unit = { },
    val items: List<@Composable () -> Unit> = listOf(),
    val itemContainer: @Composable () -> Unit = { }) : DCElementUIInfo

@Composable
fun RenderCarouselElement(
    info: DCCarouselInfo,
) {
    // Style goes only to the container; DCCarousel receives the model and slots but not the style.
    DCStyleContainer(style = info.style) {
        DCCarousel(
            model = info.model,
            prevItems = info.prevItems,
            nextItems = info.nextItems,
            items = info.items,
            itemContainer = info.itemContainer
        )
    }
}
