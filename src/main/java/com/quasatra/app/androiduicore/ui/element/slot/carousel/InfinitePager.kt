package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A pager whose pages repeat its items when infinite: the virtual page ↔ item index, and scrolling by one. */
class InfinitePagerStateHolder(
    val isInfinite: Boolean,
    val pageCount: () -> Int,
    val pagerState: PagerState,
) {
    /** The item index of a pager page. */
    fun transformToExactPage(page: Int): Int {
        val count = pageCount()
        return if (isInfinite && count > 0) page % count else page
    }

    fun exactCurrentPage(): Int = transformToExactPage(pagerState.currentPage)

    suspend fun animateScrollToLastPage() {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }

    suspend fun animateScrollToNextPage() {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }

    /** Back to the middle of the virtual pages, on the same item. */
    suspend fun resetInfinitePage() {
        val count = pageCount()
        if (count > 0) pagerState.scrollToPage(getInfiniteInitialIndex(count) + exactCurrentPage())
    }
}

/** Whether a carousel's pager is being scrolled by hand (its prev/next buttons) rather than by auto-play. */
class InfiniteAutoScrollState {
    var isForceScrolling by mutableStateOf(false)
        private set

    fun stopAutoScrollWhenForceScrolling() {
        isForceScrolling = true
    }
}

/**
 * Auto-play: after each delay on a settled page, the next page (a finite pager goes back to its
 * first item after the last); any scroll, by hand or by button, starts the delay again.
 */
@Composable
fun infiniteAutoScroll(autoPlay: Boolean, delayMillis: Long, holder: InfinitePagerStateHolder) {
    if (!autoPlay) return
    val pagerState = holder.pagerState
    val scope = rememberCoroutineScope()
    LaunchedEffect(pagerState.settledPage, pagerState.isScrollInProgress) {
        if (pagerState.isScrollInProgress || holder.pageCount() < 2) return@LaunchedEffect
        delay(delayMillis)
        scope.launch {
            if (!holder.isInfinite && holder.exactCurrentPage() >= holder.pageCount() - 1) {
                pagerState.animateScrollToPage(0)
            } else {
                holder.animateScrollToNextPage()
            }
        }
    }
}

/** One dot per item, the current one dark. */
@Composable
fun InfiniteDotIndicator(modifier: Modifier, holder: InfinitePagerStateHolder) {
    val current = holder.exactCurrentPage()
    Row(modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        repeat(holder.pageCount()) { index ->
            Box(Modifier.size(8.dp).clip(CircleShape).background(if (index == current) Color.DarkGray else Color.LightGray))
        }
    }
}

/** One bar per item, the current one dark. */
@Composable
fun InfiniteLineIndicator(modifier: Modifier, holder: InfinitePagerStateHolder) {
    val current = holder.exactCurrentPage()
    Row(modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        repeat(holder.pageCount()) { index ->
            Box(Modifier.size(width = 16.dp, height = 3.dp).background(if (index == current) Color.DarkGray else Color.LightGray))
        }
    }
}
