/*
 * Reads ProactiveMessage entries from a key-value storage, using the id's decimal string as the
 * key. The store is shared with the continuations that set, remove and clear entries.
 */
package solsavel

import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import storage.KeyValueStorage
import zendesk.conversationkit.android.model.ProactiveMessage

internal class SolsaVelStorage(
    internal val storage: KeyValueStorage
) {

    /**
     * Each instance has its own single-thread executor, so reads made through one instance run one
     * at a time, off the caller's thread.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    suspend fun getProactiveMessage(messageId: Int): ProactiveMessage? {
        return withContext(dispatcher) {
            storage.get(messageId.toString(), ProactiveMessage::class.java)
        }
    }
}
