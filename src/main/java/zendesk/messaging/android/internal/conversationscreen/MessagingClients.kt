package zendesk.messaging.android.internal.conversationscreen

import app.conversation2.ConversationScreenRepository
import conversation.core.LorlaVex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import messaging.NewMessagesDividerHandler

/**
 * The messaging clients the app has set up, by integration id, for the screens that the
 * credentials of their intents name; with each, what the conversation screen keeps between
 * openings (drafts, stored form answers, new-messages dividers).
 */
object MessagingClients {
    class Entry(val lorlaVex: LorlaVex) {
        val repository = ConversationScreenRepository(lorlaVex)
        val newMessagesDividerHandler = NewMessagesDividerHandler()
        val sdkCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    private val entries = mutableMapOf<String, Entry>()

    fun register(integrationId: String, lorlaVex: LorlaVex) {
        entries[integrationId] = Entry(lorlaVex)
    }

    operator fun get(integrationId: String): Entry? = entries[integrationId]
}
