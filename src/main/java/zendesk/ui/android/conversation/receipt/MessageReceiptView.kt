package zendesk.ui.android.conversation.receipt

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ui.model.FormStateModel
import ui.state.StateUpdater

/**
 * The line under a message or a form field: a label (the receipt or the field's error) in its
 * colour; hidden while the label is empty.
 */
internal class MessageReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), StateUpdater<FormStateModel> {

    var rendering: FormStateModel = FormStateModel()
        private set

    val labelView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(labelView)
        update { it }
    }

    override fun update(transform: (t: FormStateModel) -> FormStateModel) {
        rendering = transform(rendering)
        val state = rendering.state
        labelView.text = state.label
        state.textColor?.let { labelView.setTextColor(it) }
        visibility = if (state.label.isEmpty()) GONE else VISIBLE
    }
}
