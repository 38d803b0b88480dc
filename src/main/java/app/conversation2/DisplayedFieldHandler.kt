/*
 * Handles a form field change by launching an UpdateStoredFormContinuation for the field, form and
 * conversation in the view model's scope. A null conversation id drops the change without
 * launching anything.
 */
package app.conversation2

import androidx.lifecycle.viewModelScope


import kotlinx.coroutines.launch

import zendesk.ui.android.conversation.form.DisplayedField

class DisplayedFieldHandler(
    private val conversationId: String?,
    private val dependencies: ConversationScreenCoordinator,
) : Function2<DisplayedField, String, Unit> {
    override fun invoke(displayedField: DisplayedField, formId: String) {
        // Copied to a local so that the null check smart-casts it to non-null inside the
        // coroutine.
        val cId = conversationId
        if (cId != null) {
            dependencies.conversationScreenViewModel.viewModelScope.launch {
                UpdateStoredFormContinuation(
                    dependencies.conversationScreenViewModel, displayedField, cId, formId
                ).invoke()
            }
        }
    }
}
