/*
 * Removes the entry whose key is the message id written as a decimal string.
 */
package solsavel

internal class RemoveProactiveMessageContinuation(
    private val storage: SolsaVelStorage,
    private val messageId: Int
) {

    fun run() {
        storage.storage.remove(messageId.toString())
    }
}
