/*
 * Lays out a back arrow next to a column with the title above the description. Each render applies
 * the state's colours and texts. The back tap and the accessibility delegate both work with this
 * view and the arrow.
 */
package zendesk.ui.android.conversation.header

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import zendesk.conversationheader.ConversationHeaderAccessibilityDelegate
import zendesk.conversationheader.ConversationHeaderRendering

/** The conversation's header: the back button (the rendering's content), the title and the description. */
class ConversationHeaderView(context: Context) : LinearLayout(context) {
    /**
     * Replaced only by render. The back listener reads it at tap time.
     */
    internal var rendering = ConversationHeaderRendering()
        private set

    val backButton = TextView(context).apply {
        text = "\u2190"
        contentDescription = context.getString(R.string.zuia_back_button_accessibility_label)
    }
    val titleView = TextView(context)
    val descriptionView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(descriptionView)
        })
        // content may be null, and then a tap on back does nothing. When it is set, the latest
        // render's content runs.
        backButton.setOnClickListener { rendering.content?.invoke() }
        backButton.accessibilityDelegate = ConversationHeaderAccessibilityDelegate(this, backButton)
    }

    internal fun render(update: (ConversationHeaderRendering) -> ConversationHeaderRendering) {
        rendering = update(rendering)
        val state = rendering.state
        // A null colour keeps the colour from an earlier render.
        state.backgroundColor?.let(::setBackgroundColor)
        // The one title colour is applied to both the title and the description.
        state.titleColor?.let { color -> listOf(titleView, descriptionView).forEach { it.setTextColor(color) } }
        state.backButtonColor?.let(backButton::setTextColor)
        titleView.text = state.title
        descriptionView.text = state.description
        // A null or empty description is GONE, so only the title shows in the column.
        descriptionView.visibility = if (state.description.isNullOrEmpty()) GONE else VISIBLE
    }
}
