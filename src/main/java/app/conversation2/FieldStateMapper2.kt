package app.conversation2

import ui.form.FieldStyle.EmailStyle
import zendesk.lorlavex.android.model.Field

internal class FieldStateMapper2(private val field: Field) :
  (EmailStyle) -> EmailStyle? {
  override fun invoke(it: EmailStyle): EmailStyle? {
    // The input is ignored, and state starts from a fresh builder's defaults. Throws if field is
    // not Field.Email. Never returns null.
    var emailStyle = EmailStyle.Builder().state
    emailStyle = emailStyle.copy(label = field.b())
    emailStyle = emailStyle.copy(placeholder = field.d())
    emailStyle = emailStyle.copy(email = (field as Field.Email).e)
    return emailStyle
  }
}
