/*
 * Builds a new DisplayedFieldHandler on each call, bound to a possibly null conversation id and
 * the shared coordinator.
 */
package app.conversation2

import kotlin.jvm.functions.Function1

class FormFieldHandlerFactory(private val dependencies: ConversationScreenCoordinator) :
    Function1<String?, DisplayedFieldHandler> {
    override fun invoke(conversationId: String?): DisplayedFieldHandler {
        return DisplayedFieldHandler(conversationId, dependencies)
    }
}
