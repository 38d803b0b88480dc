package zendesk.ui.android.conversation.textcell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import button.ActionButtonView
import conversation.textcell.MessageRenderingUpdate
import conversation.textcell.TextCellLongClickListener
import conversation.textcell.TextCellRendering

/**
 * A text message bubble: the message text (long click opens the copy menu, a tap goes to the
 * rendering's link handler) and one action button per action of the state.
 */
internal class TextCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var rendering = TextCellRendering()
        private set

    val messageText = TextView(context)
    private val actionsContainer = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(messageText)
        addView(actionsContainer)
        messageText.setOnLongClickListener(TextCellLongClickListener(this))
        messageText.setOnClickListener { rendering.onLinkClicked(messageText.text.toString()) }
        render { it }
    }

    fun render(renderingUpdate: (TextCellRendering) -> TextCellRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        // A cell that can't show its content shows its label (the content description) instead.
        messageText.text = state.messageText.ifEmpty { state.contentDescription.orEmpty() }
        messageText.contentDescription = state.contentDescription
        state.textColor?.let { messageText.setTextColor(it) }
        restoreMessageContainerColors()
        actionsContainer.removeAllViews()
        val actions = state.actions.orEmpty()
        actionsContainer.visibility = if (actions.isEmpty()) View.GONE else View.VISIBLE
        actions.forEach { action ->
            actionsContainer.addView(
                ActionButtonView(context).apply { update(MessageRenderingUpdate(action, this@TextCellView)) }
            )
        }
    }

    /** The bubble's background as the state sets it (the disabled colour while disabled), and its side border. */
    fun restoreMessageContainerColors() {
        val state = rendering.state
        state.backgroundDrawable?.let { messageText.setBackgroundResource(it) }
        (if (isEnabled) state.backgroundColor else state.backgroundColorDisabled ?: state.backgroundColor)?.let {
            if (state.backgroundDrawable != null) messageText.background.mutate().setTint(it) else messageText.setBackgroundColor(it)
        }
        val border = state.sideBorderColor
        if (border != null) setBackgroundColor(ContextCompat.getColor(context, border)) else background = null
        setPaddingRelative(if (border != null) (4 * resources.displayMetrics.density).toInt() else 0, 0, 0, 0)
    }
}
