/*
 * An immutable quick-reply rendering built through its Builder. toBuilder copies both the state
 * and the callback, so a caller can change one part and build a new rendering. The defaults are no
 * options, unset colours and a click callback that does nothing.
 */
package ui.quickreply

import androidx.annotation.ColorInt

/** One quick reply a user can tap instead of typing. */
data class QuickReplyOption(val id: String, val text: String)

/** The quick replies shown and their colours. */
data class QuickReplyState(
    val options: List<QuickReplyOption> = emptyList(),
    @ColorInt val color: Int? = null,
    @ColorInt val textColor: Int? = null,
)

/** The rendering of a [zendesk.ui.android.conversation.quickreply.QuickReplyView]. */
class QuickReplyRendering(builder: Builder = Builder()) {
    val state: QuickReplyState = builder.state
    val onOptionClicked: (QuickReplyOption) -> Unit = builder.onOptionClicked

    fun toBuilder(): Builder = Builder().also {
        it.state = state
        it.onOptionClicked = onOptionClicked
    }

    class Builder {
        var state: QuickReplyState = QuickReplyState()
        var onOptionClicked: (QuickReplyOption) -> Unit = {}

        /**
         * Applies the update to the state held so far, so chained calls compose in the order
         * given.
         */
        fun state(stateUpdate: (QuickReplyState) -> QuickReplyState): Builder = apply { state = stateUpdate(state) }

        /**
         * Replaces the callback outright; an earlier one is not kept.
         */
        fun onOptionClicked(onOptionClicked: (QuickReplyOption) -> Unit): Builder = apply { this.onOptionClicked = onOptionClicked }

        fun build(): QuickReplyRendering = QuickReplyRendering(this)
    }
}
