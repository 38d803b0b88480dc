package zendesk.ui.android.conversation.form

/**
 * A form field that the user has been shown: its position in the form and what the user has
 * answered so far (null or empty when nothing yet). A form restored from these shows the same fields.
 */
data class DisplayedField(val fieldPosition: Int, val userResponse: String?)
