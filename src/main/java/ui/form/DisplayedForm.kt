/*
 * Holds a form id and its displayed fields in an insertion-ordered map keyed by integer.
 */
package ui.form

import zendesk.ui.android.conversation.form.DisplayedField

data class DisplayedForm(val formId: String, val fields: LinkedHashMap<Int, DisplayedField>)
