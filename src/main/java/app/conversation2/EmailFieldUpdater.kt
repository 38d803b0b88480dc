/*
 * Writes an email form state back into a Field.Email, mapping a missing email to an empty string.
 */
package app.conversation2

import ui.form.FieldStyle.Email as EmailStyle
import zendesk.conversationkit.android.model.Field

internal class EmailFieldUpdater(private val field: Field) :
  (EmailStyle) -> Field.Email {
  override fun invoke(state: EmailStyle) =
    (field as Field.Email).copy(value = state.email ?: "")
}
