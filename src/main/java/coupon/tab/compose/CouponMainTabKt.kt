/*
 * Draws a tab header over a horizontal pager, and both are driven by the same PagerState. The tab
 * row's indicator is a bar sized to per-page text widths. While the user swipes, the bar slides
 * and resizes from the current tab toward its neighbour in proportion to the pager's offset
 * fraction. tabItems builds the tabs from the pager state, the coroutine scope, the context and
 * the same widths list. onTabSelected is called each time the pager settles on a new page, except
 * on the first settle.
 */
package coupon.tab.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import app.compose.AppTheme
import app.compose.TabCountState
import res.ColorRes
import kotlin.math.abs

/**
 * 如果你有"划到一个点时TAB头部也要响应"的需求
 * 只需要在使用时给到onTabSelected这个参数
 * */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CouponMainTab(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    tabAnnotatedText: @Composable (Int, Int) -> AnnotatedString,
    pagerContent: @Composable PagerScope.(page: Int) -> Unit,
    onTabSelected: (Int) -> Unit = DefaultTabIndexLambda
) {

    // The page count comes from the pager state, so the header always has exactly one tab per
    // page.
    val pageCount = pagerState.pageCount
    if (pageCount <= 0) return//头部TAB空了就不往下走了

    // Read once here and handed to tabItems.
    val context = LocalContext.current

    val selectedTabColor = AppTheme.ThemeTokens.colors().indicatorColor
    // This scope belongs to this composition and is passed to tabItems for the coroutine work the
    // tabs launch.
    val coroutineScope = rememberCoroutineScope()
    // The indicator reads this list by page index, for both the current and the target page, so it
    // needs an entry for every page up to pageCount.
    val textWidths = TabCountState.rememberIndicatorWidths(pageCount)
    /**
     * ignore only for the first time
     * i.e. should call onTabSelected invoke once the page is scrolled through
     * */
    val isFirstRecompose = remember { mutableStateOf(false) }
    val currentPage = pagerState.currentPage
    // Runs on first composition and whenever the pager settles on a page. The first settled run
    // only sets the flag, so the initial page never reaches onTabSelected; later settled pages do.
    LaunchedEffect(pagerState.settledPage) {
        // The callback is skipped while the pager is still animating toward another page; it only
        // runs once the current page equals the target.
        if (pagerState.currentPage == pagerState.targetPage) {
            if (!isFirstRecompose.value) {
                // On this first run, only the flag is set.
                isFirstRecompose.value = true
            } else {
                onTabSelected.invoke(pagerState.currentPage)
            }
        }
    }
    // Stacks the shadowed tab header, a divider and the pager from top to bottom.
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(ColorRes.cms_color_white),
            shadowElevation = 5.dp
        ) {
            // The TabRow's own selection follows currentPage, but the position of the indicator
            // bar is computed by hand below.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = Color(
                    LocalContext.current.getColor(ColorRes.cms_color_white)
                ),
                indicator = { tabPositions ->
                    // current tab
                    val currentTabPosition = tabPositions[pagerState.currentPage]

                    val targetIndex =
                        if (pagerState.currentPageOffsetFraction == 0f &&
                            pagerState.targetPage != pagerState.currentPage
                        ) {
                            // A settling scroll that has not moved yet heads toward its destination.
                            if (pagerState.targetPage > pagerState.currentPage) pagerState.currentPage + 1
                            else pagerState.currentPage - 1
                        } else if (pagerState.currentPageOffsetFraction < 0f) {
                            // A negative offset fraction means the swipe is heading toward the
                            // previous page. On page 0 this gives -1, and on the last page +1 runs
                            // past the end; in both cases getOrNull returns null, so the bar stays
                            // centred on the current tab.
                            pagerState.currentPage - 1
                        } else pagerState.currentPage + 1
                    // target tab
                    val targetTabPosition = tabPositions.getOrNull(index = targetIndex)

                    // indicator offset
                    var xIndicatorOffset = (currentTabPosition.right + currentTabPosition.left -
                        textWidths[pagerState.currentPage]) / 2f

                    var indicatorWidth =
                        textWidths[pagerState.currentPage]
                    if (targetTabPosition != null) {
                        // Here is an example with the numbers traced. The current tab spans 0 to
                        // 100 with text width 40, which gives offset 30. The target tab spans 100
                        // to 200 with width 60, which gives 120. At fraction 0.25 the offset is 30
                        // + 0.25 × 90 = 52.5 and the width is 40 + 0.25 × 20 = 45.
                        val pageOffsetFraction = abs(pagerState.currentPageOffsetFraction)
                        // The value being interpolated is the left edge that centres each tab's
                        // text width inside its tab.
                        xIndicatorOffset = lerp(
                            xIndicatorOffset,
                            (targetTabPosition.right + targetTabPosition.left -
                                textWidths[targetIndex]) / 2f,
                            fraction = pageOffsetFraction
                        )

                        // The interpolated width is wrapped in abs and rebuilt as a Dp, so the
                        // value passed to width is never negative.
                        indicatorWidth = Dp(
                            abs(
                                lerp(
                                    indicatorWidth,
                                    textWidths[targetIndex],
                                    fraction = pageOffsetFraction
                                ).value
                            )
                        )
                    }
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentSize(Alignment.BottomStart, unbounded = false)
                            .offset(xIndicatorOffset, 0.dp)
                            .width(indicatorWidth)
                            .fillMaxWidth()
                            .height(3.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(selectedTabColor)
                    )
                },
                divider = { /* Nothing */ },
                tabs = tabItems(
                    pageCount,
                    pagerState,
                    coroutineScope,
                    tabAnnotatedText,
                    context,
                    textWidths
                )
            )
        }

        // A thin grey line separates the header from the pager content.
        HorizontalDivider(
            Modifier.fillMaxWidth(),
            color = Color(android.graphics.Color.parseColor("#E8E8EA")),
        )
        // Setting beyondViewportPageCount to the full page count keeps every page composed, not
        // just the visible one and its neighbours.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = pagerState.pageCount,
            pageContent = pagerContent
        )
    }
}
