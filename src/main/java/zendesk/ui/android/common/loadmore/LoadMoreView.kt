/*
 * Stacks a spinner and a retry text in the centre of one frame. Each render refreshes their text
 * and colours and shows at most one of them, chosen by the status.
 */
package zendesk.ui.android.common.loadmore

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The row at the top of a list while older items load: a spinner while [LoadMoreState.Status.LOADING],
 * the retry text (tap to retry) after [LoadMoreState.Status.FAILED], empty for NONE.
 */
class LoadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Replaced only by render. The retry listener reads it at tap time.
     */
    var rendering: LoadMoreRendering = LoadMoreRendering()
        private set

    val progressBar = ProgressBar(context)
    val retryText = TextView(context)

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(retryText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // A tap runs the onRetryClicked of the latest rendering, not the one in place when the
        // listener was set.
        retryText.setOnClickListener { rendering.onRetryClicked() }
        // Applies the default rendering once (status NONE), so both children start hidden.
        render { it }
    }

    fun render(renderingUpdate: (LoadMoreRendering) -> LoadMoreRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        // The text is set even while it is hidden, so a later FAILED shows it without another
        // update.
        retryText.text = state.text
        // A null colour keeps the colour from an earlier render.
        state.failedRetryColor?.let { retryText.setTextColor(it) }
        state.progressBarColor?.let { progressBar.indeterminateTintList = ColorStateList.valueOf(it) }
        // LOADING shows only the spinner and FAILED shows only the text. NONE hides both.
        progressBar.visibility = if (state.status == LoadMoreState.Status.LOADING) VISIBLE else GONE
        retryText.visibility = if (state.status == LoadMoreState.Status.FAILED) VISIBLE else GONE
    }
}
