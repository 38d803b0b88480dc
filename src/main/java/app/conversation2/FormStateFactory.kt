/*
 * Stateless singleton that pairs a view model with a possibly null conversation id into a new
 * FormMessageSubmitAction, flipping the argument order for the constructor.
 */
package app.conversation2

import kotlin.jvm.functions.Function2

internal object FormStateFactory : Function2<ConversationScreenViewModel, String?, FormMessageSubmitAction> {
    override fun invoke(store: ConversationScreenViewModel, formConversationId: String?): FormMessageSubmitAction {
        return FormMessageSubmitAction(formConversationId, store)
    }
}
