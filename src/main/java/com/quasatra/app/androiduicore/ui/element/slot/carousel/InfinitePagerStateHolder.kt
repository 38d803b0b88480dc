/*
 * Gives a Compose pager 1000 virtual pages in place of the real count when isInfinite is set,
 * starting near the middle so it can scroll both ways. The state is wrapped with the real
 * pageCount in an InfinitePagerStateHolder, and a LaunchedEffect calls resetInfinitePage on it
 * when either end is reached.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

private const val INFINITE_PAGE_COUNT = 1000

// 無限ページャーの初期インデックスを計算
// 中間からスタートすることで、前後どちらにもスクロール可能
fun getInfiniteInitialIndex(exactPageCount: Int): Int {
    // For example, with 3 real pages the result is 500 - 500 % 3 = 498, and a count of zero or
    // less skips the modulo, which avoids division by zero.
    if (exactPageCount <= 0) return INFINITE_PAGE_COUNT / 2
    // 常にexactPageCountの倍数からスタート
    return (INFINITE_PAGE_COUNT / 2) - ((INFINITE_PAGE_COUNT / 2) % exactPageCount)
}

@Composable
fun rememberInfinitePagerStateHolder(
    isInfinite: Boolean,
    initialPage: Int = 0,
    initialPageOffset: Float = 0f,
    pageCount: () -> Int
): InfinitePagerStateHolder {
    // 無限ページャーの場合は固定のpageCountを使う
    val pageCountInternal = remember(isInfinite, pageCount) {
        { if (isInfinite) INFINITE_PAGE_COUNT else pageCount() }
    }

    val pagerState = rememberPagerState(
        initialPage = if (isInfinite) {
            initialPage + getInfiniteInitialIndex(pageCount())
        } else {
            initialPage
        },
        initialPageOffsetFraction = initialPageOffset,
        pageCount = pageCountInternal
    )

    // Unkeyed remember keeps the holder built on first composition.
    val infinitePagerStateHolder = remember {
        InfinitePagerStateHolder(
            isInfinite = isInfinite,
            pageCount = pageCount,
            pagerState = pagerState
        )
    }

    // 無限ページャーの場合、現在のページが端に達したら初期位置を再設定
    if (isInfinite) {
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { currentPage ->
                if (currentPage + 1 >= INFINITE_PAGE_COUNT || currentPage - 1 < 0) {
                    infinitePagerStateHolder.resetInfinitePage()
                }
            }
        }
    }

    return infinitePagerStateHolder
}
