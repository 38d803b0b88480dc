/*
 * Supplies a VisitTypeProvider for dependency injection. On every get, it also launches a
 * coroutine in the injected scope that queries authentication and then updates the user with
 * REPEAT mode.
 */
package app.factory

import conversation.core.LorlaVex
import conversation.core.ConversationResult
import lorlavex.model.MessageMode
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VisitTypeProviderFactory  (
    private val lorlaVexProvider: Provider<LorlaVex>,
    private val coroutineScopeProvider: Provider<CoroutineScope>
) : Factory<VisitTypeProvider> {

    override fun get(): VisitTypeProvider {
        val lorlaVex = lorlaVexProvider.get()
        val coroutineScope = coroutineScopeProvider.get()

        return VisitTypeProvider().apply {
            // launch only schedules the work, so get returns the provider before the coroutine
            // finishes. Each call to get starts another such coroutine.
            coroutineScope.launch {
                // The current visit type is read first; the user is then always marked as a repeat visitor.
                when (val result = lorlaVex.getAuthentication()) {
                    is ConversationResult.Success -> result.value
                    is ConversationResult.Failure -> MessageMode.NEW
                }
                lorlaVex.updateUser(MessageMode.REPEAT)
            }
        }
    }
}
