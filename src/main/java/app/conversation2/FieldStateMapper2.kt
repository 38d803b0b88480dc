/*
 * Builds a fresh email form state from an email field's label, placeholder and value, ignoring the
 * state passed in.
 */
package app.conversation2

import ui.form.FieldStyle.Email as EmailStyle
import zendesk.conversationkit.android.model.Field

internal class FieldStateMapper2(private val field: Field) :
  (EmailStyle) -> EmailStyle {
  override fun invoke(it: EmailStyle): EmailStyle {
    // Starting from a default state drops everything in the incoming state; only these three
    // values carry over.
    var emailStyle = EmailStyle()
    emailStyle = emailStyle.copy(label = field.label)
    emailStyle = emailStyle.copy(placeholder = field.placeholder)
    // Throws if the field is not an email field.
    emailStyle = emailStyle.copy(email = (field as Field.Email).value)
    return emailStyle
  }
}
