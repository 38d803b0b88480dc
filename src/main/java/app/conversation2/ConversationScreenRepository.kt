package app.conversation2

import conversation.core.LorlaVex
import ui.form.DisplayedForm
import zendesk.ui.android.conversation.form.DisplayedField

/**
 * What the conversation screen keeps of a conversation while the app runs, beside the messaging
 * client [lorlaVex]: the composer's draft and the answers typed into forms not yet sent.
 */
class ConversationScreenRepository(val lorlaVex: LorlaVex) {
    private val drafts = mutableMapOf<String, String>()
    private val forms = mutableMapOf<String, MutableMap<String, DisplayedForm>>()

    fun getDraft(conversationId: String): String = drafts[conversationId].orEmpty()

    fun saveDraft(conversationId: String, text: String) {
        if (text.isEmpty()) drafts.remove(conversationId) else drafts[conversationId] = text
    }

    /** The forms of the conversation with the answers stored so far, by form id. */
    fun getDisplayedForms(conversationId: String): MutableMap<String, DisplayedForm> =
        forms[conversationId].orEmpty().toMutableMap()

    fun updateStoredForm(field: DisplayedField, conversationId: String, formId: String) {
        val conversationForms = forms.getOrPut(conversationId) { mutableMapOf() }
        val form = conversationForms.getOrPut(formId) { DisplayedForm(formId, LinkedHashMap()) }
        form.fields[field.fieldPosition] = field
    }

    fun removeStoredForm(conversationId: String, formId: String) {
        forms[conversationId]?.remove(formId)
    }
}
