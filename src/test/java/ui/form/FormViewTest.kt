/*
 * Drives a FormView through a two-field form under Robolectric. The test reads the counter, the
 * button label and each field's error indicator by view id. A button click checks the current
 * field. It then either shows an error or moves on, and on the last field it passes the normalized
 * values to onFormCompleted.
 */
package ui.form

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import zendesk.ui.android.common.button.ButtonView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/** A form message as the conversation shows it: one field at a time, checked, then sent. */
@RunWith(RobolectricTestRunner::class)
class FormViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun formRefusesEmptyRequiredFieldAndBadEmailThenSubmits() {
        val submitted = mutableListOf<List<String>>()
        val form = FormView<String>(activity)
        activity.setContentView(form)
        // Each field's normalize lambda turns the field state into the string that ends up in the
        // submitted list.
        form.update {
            FormRendering(
                fieldRenderings = listOf(
                    InputField.Text(state = FieldStyle.Text(label = "Your name"), normalize = { it.text.orEmpty() }),
                    InputField.Email(
                        state = FieldStyle.Email(label = "Your e-mail"),
                        onStateChanged = {}, onEmailChanged = {}, normalize = { it.email.orEmpty() },
                        onFieldFocusChanged = {}, inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    ),
                ),
                onFormCompleted = { submitted += it },
                formId = "form-1",
            )
        }
        // The ids come from the app's R class, and the !! fails the test at once if the form's
        // layout lacks a view.
        val button = form.findViewById<ButtonView>(R.id.zuia_submit_button)!!
        val counter = form.findViewById<TextView>(R.id.zuia_form_field_counter_label)!!
        assertEquals("1 of 2", counter.text.toString())
        assertEquals("Next", button.text.toString())

        button.performClick()
        // A failed check keeps the form on the first field, so there is still only one field view.
        assertEquals(1, form.fieldViews.size)
        assertEquals("This field is required", form.fieldViews[0].error())

        form.fieldViews[0].input().setText("Ann")
        button.performClick()
        // Idling lets the main looper's pending work run before the field views are counted.
        ShadowLooper.idleMainLooper()
        assertEquals(2, form.fieldViews.size)
        assertEquals("2 of 2", counter.text.toString())
        assertEquals("Send", button.text.toString())

        form.fieldViews[1].input().setText("ann.example.com")
        button.performClick()
        assertEquals("Enter a valid email address", form.fieldViews[1].error())
        // The malformed address blocks sending, so onFormCompleted has not been called.
        assertEquals(emptyList<List<String>>(), submitted)

        form.fieldViews[1].input().setText("ann@example.com")
        button.performClick()
        // The values arrive in a single call, in field order.
        assertEquals(listOf(listOf("Ann", "ann@example.com")), submitted)
    }

    private fun FormFieldView.input() = findViewById<EditText>(R.id.zuia_field_input)!!

    /**
     * Returns the error text only while the indicator is visible and null otherwise, so a hidden
     * old message does not count as an error.
     */
    private fun FormFieldView.error(): String? =
        findViewById<MessageReceiptView>(R.id.zuia_error_indicator)!!.takeIf { it.visibility == android.view.View.VISIBLE }
            ?.labelView?.text?.toString()
}
