package app.conversation2

import ui.form.FieldStyle.EmailStyle
import zendesk.lorlavex.android.model.Field

internal class EmailFieldUpdater(private val field: Field) :
  (EmailStyle) -> Field.Email {
  /**
   * Throws if field is not Field.Email. A null email becomes an empty string.
   */
  override fun invoke(state: EmailStyle) =
    Field.Email.e(field as Field.Email, null, state.email ?: "", 15)
}
