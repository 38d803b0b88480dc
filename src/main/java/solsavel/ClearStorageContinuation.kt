/*
 * Calls clear on the key-value storage held by the given SolsaVelStorage.
 */
package solsavel

internal class ClearStorageContinuation(
    private val storage: SolsaVelStorage
) {

    fun run() {
        storage.storage.clear()
    }
}
