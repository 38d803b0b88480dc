/*
 * Defines the banner's type, state and rendering, and a view that redraws from the rendering on
 * each update. The rendering is an immutable snapshot that can be copied into a Builder, changed
 * there and passed back in. The view reads the rendering's dismiss callback only when tapped.
 */
package zendesk.ui.android.common.buttonbanner

import android.content.Context
import android.text.Spanned
import android.widget.LinearLayout
import android.widget.TextView
import ui.state.StateUpdater

/**
 * FAILED_BANNER is the only type.
 */
enum class ButtonBannerType { FAILED_BANNER }

/**
 * By default the banner is hidden, has no text and has its dismiss button disabled. A null colour
 * leaves the view's colour unchanged.
 */
data class ButtonBannerState(
    val type: ButtonBannerType? = null,
    val isVisible: Boolean = false,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val iconColor: Int? = null,
    val spanned: Spanned? = null,
    val isEnabled: Boolean = false,
)

/** The banner's state and what a tap on its dismiss button runs. */
class ButtonBannerRendering(builder: Builder = Builder()) {
    /**
     * Both values are copied from the builder once, so later changes to the builder don't reach
     * this rendering.
     */
    val state = builder.state
    val onViewDismissed = builder.onViewDismissed

    /**
     * Copies both fields, so an update can change one and keep the other.
     */
    fun toBuilder() = Builder().also { it.state = state; it.onViewDismissed = onViewDismissed }

    class Builder {
        var state = ButtonBannerState()
        var onViewDismissed: () -> Unit = {}

        /**
         * The update takes the current state, so `{ it.copy(isVisible = true) }` keeps the colours
         * and text.
         */
        fun state(update: (ButtonBannerState) -> ButtonBannerState) = apply { state = update(state) }
    }
}

/** A banner with a message and a dismiss button, in the colours its state gives. */
class ButtonBannerView(context: Context) : LinearLayout(context), StateUpdater<ButtonBannerRendering> {
    /**
     * Replaced on every update. The dismiss listener reads it at tap time.
     */
    var rendering = ButtonBannerRendering()
    val messageView = TextView(context)
    val dismissButton = TextView(context).apply { text = "\u2715"; setOnClickListener { rendering.onViewDismissed() } }

    init {
        addView(messageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(dismissButton)
        // The banner stays GONE until an update sets isVisible.
        visibility = GONE
    }

    override fun update(transform: (t: ButtonBannerRendering) -> ButtonBannerRendering) {
        rendering = transform(rendering)
        val state = rendering.state
        visibility = if (state.isVisible) VISIBLE else GONE
        // A null colour keeps the colour set by an earlier update instead of resetting it.
        state.backgroundColor?.let { setBackgroundColor(it) }
        state.textColor?.let { messageView.setTextColor(it) }
        state.iconColor?.let { dismissButton.setTextColor(it) }
        // A null spanned clears the message text.
        messageView.text = state.spanned
        // The default state has isEnabled false, so a disabled dismiss button does not react to
        // taps.
        dismissButton.isEnabled = state.isEnabled
    }
}
