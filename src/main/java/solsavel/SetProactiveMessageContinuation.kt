package solsavel

import zendesk.conversationkit.android.model.ProactiveMessage

internal class SetProactiveMessageContinuation(
    private val storage: SolsaVelStorage,
    private val message: ProactiveMessage
) {

    /**
     * Key form must match messageId.toString() used by the getter and remover, or lookups miss.
     */
    fun run() {
        // The message is stored under its numeric id as key
        storage.storage.put(ProactiveMessage::class.java, message, message.id.toString())
    }
}
