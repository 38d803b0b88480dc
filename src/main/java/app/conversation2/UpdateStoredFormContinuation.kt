/*
 * Saves one displayed field of a conversation's form through the view model's repository,
 * suspending until the repository call returns.
 */
package app.conversation2

import zendesk.ui.android.conversation.form.DisplayedField

class UpdateStoredFormContinuation(
    private val viewModel: ConversationScreenViewModel,
    private val field: DisplayedField,
    private val conversationId: String,
    private val formId: String,
) {
    suspend fun invoke() {
        viewModel.conversationRepository.updateStoredForm(field, conversationId, formId)
    }
}
