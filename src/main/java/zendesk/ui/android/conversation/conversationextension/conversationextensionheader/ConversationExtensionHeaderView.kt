/*
 * Lays out back, title and close in a row. Each render paints the row, the title and both buttons
 * from the state and decides which buttons show. A tap on either button reports its MenuItem to
 * the current rendering's handler.
 */
package zendesk.ui.android.conversation.conversationextension.conversationextensionheader

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

/** The extension sheet's header: back (when its state offers it), the title and close. */
class ConversationExtensionHeaderView(context: Context) : LinearLayout(context) {
    /**
     * Replaced only by render. The button listeners read it at tap time.
     */
    var rendering = ConversationExtensionHeaderRendering()
        private set

    val backButton = ImageButton(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        contentDescription = "back"
        // Reports BACK to whichever onMenuItemClicked the latest render supplied.
        setOnClickListener { rendering.onMenuItemClicked(ConversationExtensionHeaderState.MenuItem.BACK) }
    }
    val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 16f
    }
    val closeButton = ImageButton(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material)
        contentDescription = "close"
        setOnClickListener { rendering.onMenuItemClicked(ConversationExtensionHeaderState.MenuItem.CLOSE) }
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton)
        // Width 0 with weight 1 lets the title fill the space between the buttons, so its centred
        // text sits between them.
        addView(titleView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(closeButton)
    }

    fun render(update: (ConversationExtensionHeaderRendering) -> ConversationExtensionHeaderRendering) {
        rendering = update(rendering)
        val state = rendering.state
        // The colours are applied unconditionally. Each defaults to 0, which is transparent, so a
        // state without colours gives a transparent background, title and icons.
        setBackgroundColor(state.backgroundColor)
        titleView.text = state.title
        titleView.setTextColor(state.textColor)
        listOf(backButton, closeButton).forEach {
            it.setBackgroundColor(state.buttonBackgroundColor)
            it.setColorFilter(state.iconColor)
        }
        // A hidden back button is INVISIBLE and keeps its space, while a hidden close button is
        // GONE and gives its space to the title.
        backButton.visibility = if (state.showBackButton) VISIBLE else INVISIBLE
        closeButton.visibility = if (state.showCloseButton) VISIBLE else GONE
    }
}
