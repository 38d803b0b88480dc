/*
 * Hands out three coroutine dispatchers, named main, io and default.
 */
package app.lorlavex

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun main(): CoroutineDispatcher

    fun io(): CoroutineDispatcher

    fun default(): CoroutineDispatcher
}
