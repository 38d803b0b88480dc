package coupon.tab.compose

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The tab row's tabs, one per page: its text from [tabAnnotatedText] (page, current page), its laid
 * out width kept in [textWidths] for the indicator, and a tap that scrolls the pager to its page.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun tabItems(
    pageCount: Int,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    tabAnnotatedText: @Composable (Int, Int) -> AnnotatedString,
    context: Context,
    textWidths: SnapshotStateList<Dp>,
): @Composable () -> Unit = {
    val density = context.resources.displayMetrics.density
    for (page in 0 until pageCount) {
        Tab(
            selected = pagerState.currentPage == page,
            onClick = { coroutineScope.launch { pagerState.animateScrollToPage(page) } },
            text = {
                Text(
                    text = tabAnnotatedText(page, pagerState.currentPage),
                    onTextLayout = { textWidths[page] = (it.size.width / density).dp },
                )
            },
        )
    }
}
