/*
 * Writes the given push token into storage when invoked.
 */
package app.lorlavex

class SetPushTokenAction(private val storage: LorlaVexStorage, private val token: String) {
    suspend operator fun invoke() {
        storage.pushToken = token
    }
}
