package zendesk.ui.android.common.loadmore

import androidx.annotation.ColorInt

/**
 * What the load-more row shows: the spinner while older items load, the retry [text] after a
 * failed load, nothing otherwise. A null colour keeps the view's own.
 */
data class LoadMoreState(
    val text: String? = null,
    @ColorInt val progressBarColor: Int? = null,
    @ColorInt val failedRetryColor: Int? = null,
    val status: Status = Status.NONE,
) {
    enum class Status {
        LOADING,
        FAILED,
        NONE,
    }
}
