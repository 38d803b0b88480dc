/*
 * Takes a displayed field and a string and ignores both.
 */
package ui.form

import zendesk.ui.android.conversation.form.DisplayedField

internal object NoOpFieldValueHandler : Function2<DisplayedField, String, Unit> {
    override fun invoke(field: DisplayedField, value: String) {}
}
