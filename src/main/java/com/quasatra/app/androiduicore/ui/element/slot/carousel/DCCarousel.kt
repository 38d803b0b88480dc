/*
 * Renders a horizontal carousel of composable pages and hands it to a slot provider, so the
 * surrounding container decides where it appears. DCCarousel wraps CarouselContent in
 * SlotItemsMeta and composes itemContainer inside SlotContentProvider. CarouselContent builds a
 * pager state holder that may loop, maps each virtual page back to an index in items, draws a line
 * or dot indicator, starts auto-scroll, and can add previous/next tap targets. The indicator, the
 * auto-scroll and both tap targets all work through the same pagerStateHolder.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.SlotContentProvider
import com.quasatra.app.androiduicore.presentation.context.SlotItemsMeta
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.IndicatorType
import com.quasatra.app.morpheus.model.valueobject.PreNextType
import kotlinx.coroutines.launch

@Composable
private fun CarouselContent(
    model: CarouselElementModel?,
    items: List<@Composable () -> Unit>,
    prevItems: @Composable () -> Unit,
    nextItems: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val coroutineScope = rememberCoroutineScope()
    val infiniteAutoScrollState = remember { InfiniteAutoScrollState() }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // isInfinite falls back to false when model is null. The page count is passed as a lambda,
        // so items.size is read each time it is asked for.
        val pagerStateHolder = rememberInfinitePagerStateHolder(
            isInfinite = model?.infiniteLoop ?: false,
            initialPage = 0,
        ) { items.size }
        // Setting beyondViewportPageCount to items.size lets up to that many pages on each side
        // stay composed outside the viewport.
        HorizontalPager(
            state = pagerStateHolder.pagerState,
            modifier = Modifier.animateContentSize(),
            beyondViewportPageCount = items.size,
        ) { page ->
            // Map the pager's virtual page to an index in items
            val pageNumber = pagerStateHolder.transformToExactPage(page)
            // This bounds check stops an out-of-range index from invoking anything. With an empty
            // items list, for example, every page stays blank.
            if (pageNumber in items.indices) {
                items[pageNumber].invoke()
            }
        }
        // Any indicatorType other than line gets the dot indicator, and so does a null model.
        if (model?.indicatorType == IndicatorType.line) {
            InfiniteLineIndicator(
                Modifier.align(Alignment.BottomCenter),
                pagerStateHolder,
            )
        } else {
            InfiniteDotIndicator(
                Modifier.align(Alignment.BottomCenter),
                pagerStateHolder,
            )
        }
        // autoPlay defaults to true, and autoPlayDelay is multiplied by 1000. A delay of 3 gives
        // 3000, and a null model or null delay gives 1000.
        infiniteAutoScroll(
            model?.autoPlay ?: true,
            (model?.autoPlayDelay ?: 1L) * 1000,
            pagerStateHolder
        )
        // A null model yields null here, which is not PreNextType.none, so the arrows are shown by
        // default.
        if (model?.preNextType != PreNextType.none) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        coroutineScope.launch {
                            // When the carousel does not loop, a tap on the first item does
                            // nothing.
                            if (pagerStateHolder.isInfinite || pagerStateHolder.exactCurrentPage() > 0) {
                                infiniteAutoScrollState.stopAutoScrollWhenForceScrolling()
                                pagerStateHolder.animateScrollToLastPage()
                            }
                        }
                    },
            ) {
                prevItems.invoke()
            }
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        coroutineScope.launch {
                            // When the carousel does not loop, a tap on the last item does
                            // nothing. With three items, for instance, that is exact page 2.
                            if (pagerStateHolder.isInfinite || pagerStateHolder.exactCurrentPage() < items.lastIndex) {
                                infiniteAutoScrollState.stopAutoScrollWhenForceScrolling()
                                pagerStateHolder.animateScrollToNextPage()
                            }
                        }
                    },
            ) {
                nextItems.invoke()
            }
        }
    }

}

@Composable
fun DCCarousel(
    model: CarouselElementModel? = null,
    prevItems: @Composable () -> Unit,
    nextItems: @Composable () -> Unit,
    items: List<@Composable () -> Unit> = listOf(),
    itemContainer: @Composable () -> Unit = {}
) {
    // The carousel is not drawn here directly. It is the only entry in contents, and itemContainer
    // is what gets composed within the provider.
    SlotContentProvider(
        SlotItemsMeta(
            contents = listOf { CarouselContent(model, items, prevItems, nextItems) },
            elementType = model?.elementType
        )
    ) {
        itemContainer.invoke()
    }
}

@Composable
@Preview
fun DCCarouselPreview() {
    // Uses a null model, so the preview shows the default looping-off, autoplay-on, dot-indicator
    // carousel with three empty pages.
    DCCarousel(
        prevItems = { },
        nextItems = { },
        items = listOf(
            { },
            { },
            { },
        ),
    )
}
