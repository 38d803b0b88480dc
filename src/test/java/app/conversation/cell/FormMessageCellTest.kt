/*
 * Binds a form message with a text, an email and a select field through FormMessageAdapterDelegate
 * into a holder attached to the activity's content, then fills it as a user steps through it. Each
 * field is filled before a submit tap, with the looper idled so the next field is ready before it
 * is touched; the select takes its value from a tap in its option list. After the last tap
 * onFormCompleted must have fired exactly once, with every field copied with its entered value and
 * the original row item.
 */
package app.conversation.cell

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import app.conversation.MessageGroupPosition
import com.torlanix.R
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.form.FormFieldView
import ui.form.FormView
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.FieldOption
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.ui.android.common.button.ButtonView

/** A form message in the conversation's list: its fields filled one at a time, then sent with the row. */
@RunWith(RobolectricTestRunner::class)
class FormMessageCellTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aFormMessageRowSendsTheTypedValuesWithItsRow() {
        // Holds each completion call; equality with a single expected pair below shows the form
        // completed exactly once.
        val completed = mutableListOf<Pair<List<Field>, MessageItem.FormMessageContainer>>()
        val delegate = FormMessageAdapterDelegate().apply {
            messagingTheme = MessagingTheme.DEFAULT
            onFormCompleted = { fields, row -> completed += fields to row }
            onFormFocusChangedListener = {}
            onFormDisplayedFieldsChanged = { _, _ -> }
            displayedForms = emptyMap()
        }
        // The copies below change only value, so every other constructor argument must match what
        // the form passes back.
        val name = Field.Text("f1", 1, "name", 128, "Your name", "", "")
        val email = Field.Email("f2", "email", "Your e-mail", "", "")
        val billing = FieldOption("billing", "Billing")
        val shipping = FieldOption("shipping", "Shipping")
        // A select field with two options and an empty list as its starting value.
        val topic = Field.Select("f3", "topic", "Topic", "", listOf(billing, shipping), 1, emptyList())
        val message = Message("m1", Author(), MessageStatus.Sent(), null, LocalDateTime.now(), 0.0, MessageContent.Form("form-1", listOf(name, email, topic)))
        val item = MessageItem.FormMessageContainer(
            "m1", "Support", null, MessageDirection.INBOUND, MessageGroupPosition.STANDALONE,
            MessageBubblePosition.STANDALONE, message.status, message,
        )
        // The parent becomes the activity's content and the item view is added to it, so the
        // form's views are attached to the window while they are filled.
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = delegate.onCreateViewHolder(parent)
        parent.addView(holder.itemView)
        delegate.bind(item, holder, emptyList())

        val form = holder.itemView.findViewById<LinearLayout>(R.id.zma_message_content)!!.getChildAt(0) as FormView<*>
        val button = form.findViewById<ButtonView>(R.id.zuia_submit_button)!!
        form.fieldViews[0].input().setText("Ann")
        button.performClick()
        // Idling lets the work queued by the submit tap run before the second field is filled.
        ShadowLooper.idleMainLooper()
        form.fieldViews[1].input().setText("ann@example.com")
        button.performClick()
        ShadowLooper.idleMainLooper()
        // The select field offers its first option; the option tapped in its list is the field's value.
        val select = form.fieldViews[2].input() as AutoCompleteTextView
        // Calls the list's listener directly with position 1, which picks the second option; the
        // adapter view and item view arguments are passed as null.
        select.onItemClickListener.onItemClick(null, null, 1, 1L)
        // No idle follows this last tap, so the completion callback must already have fired by the
        // time the assertion runs.
        button.performClick()

        // A select field's value is a list of the chosen options, here only the second one.
        val sent = listOf(name.copy(value = "Ann"), email.copy(value = "ann@example.com"), topic.copy(value = listOf(shipping)))
        assertEquals(listOf(sent to item), completed)
    }

    /**
     * Each field view's editable input, found by its shared id.
     */
    private fun FormFieldView.input() = findViewById<EditText>(R.id.zuia_field_input)!!
}
