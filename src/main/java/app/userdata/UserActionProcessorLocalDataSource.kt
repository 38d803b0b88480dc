package app.userdata

import java.util.UUID
import storage.KeyValueStorage
import solsavel.SolsaVelStorage
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.User

/**
 * What the client keeps on the device: this device's client id and push token (in [storage]), the signed-in
 * user (in [userValues], stored without conversations: they come back from the server on the next refresh), the
 * conversations seen in this process, and the proactive messages.
 */
internal class UserActionProcessorLocalDataSource(
    storage: KeyValueStorage,
    userValues: KeyValueStorage,
    val proactiveMessageStorage: SolsaVelStorage,
) {
    val clientStorage = ClientStorage(storage)
    val userStorage = UserStorage(userValues)
    private val conversations = HashMap<String, Conversation>()

    @Synchronized
    fun getConversation(conversationId: String): Conversation? = conversations[conversationId]

    @Synchronized
    fun storeConversation(conversation: Conversation) {
        conversations[conversation.id] = conversation
    }

    @Synchronized
    fun clearConversations() = conversations.clear()

    @Synchronized
    fun clear() {
        conversations.clear()
        userStorage.clear()
    }

    class ClientStorage(private val storage: KeyValueStorage) {
        /** Made once for this install and kept. */
        @Synchronized
        fun getClientId(): String = storage.get(CLIENT_ID, String::class.java)
            ?: UUID.randomUUID().toString().also { storage.put(String::class.java, it, CLIENT_ID) }

        /** The push token, or "" before the device has one. */
        fun getPushToken(): String = storage.get(PUSH_TOKEN, String::class.java) ?: ""
    }

    class UserStorage(private val storage: KeyValueStorage) {
        fun getUser(): User? = storage.get(USER, User::class.java)

        fun saveUser(user: User) = storage.put(User::class.java, user.copy(conversations = emptyList()), USER)

        fun clear() = storage.remove(USER)
    }

    private companion object {
        const val CLIENT_ID = "CLIENT_ID"
        const val PUSH_TOKEN = app.lorlavex.LorlaVexStorage.PUSH_TOKEN
        const val USER = "USER"
    }
}
