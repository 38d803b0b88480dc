/*
 * On every render the view removes all its option buttons and builds them again from the state. It
 * hides itself when there are no options. Each button hides the whole view before passing its
 * option to the latest rendering's handler.
 */
package zendesk.ui.android.conversation.quickreply

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import ui.quickreply.QuickReplyRendering

/**
 * The quick replies under the last message: one button per option; a tap sends that option and
 * the buttons go, as the reply is on its way.
 */
class QuickReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Replaced only by render. Button taps read it at tap time.
     */
    var rendering: QuickReplyRendering = QuickReplyRendering()
        private set

    init {
        orientation = HORIZONTAL
    }

    fun render(renderingUpdate: (QuickReplyRendering) -> QuickReplyRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        // Clearing first stops repeated renders from stacking buttons: three options rendered
        // twice give three buttons, not six.
        removeAllViews()
        // An empty option list hides the view entirely.
        visibility = if (state.options.isEmpty()) GONE else VISIBLE
        state.options.forEach { option ->
            addView(
                MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle).apply {
                    text = option.text
                    // A null colour keeps the colours of the outlined button style.
                    state.color?.let { strokeColor = ColorStateList.valueOf(it) }
                    state.textColor?.let { setTextColor(it) }
                    setOnClickListener {
                        // Only the container is hidden. The buttons stay inside it until the next
                        // render clears them.
                        this@QuickReplyView.visibility = GONE
                        rendering.onOptionClicked(option)
                    }
                },
            )
        }
    }
}
