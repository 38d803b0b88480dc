/*
 * Feeds connectivity changes into the store as ConnectionChanged user actions. invoke builds a
 * callback flow from the store's connectivity observer and drops repeated statuses. It then
 * suspends while collecting, dispatching each status through StoreStateCollector.
 */
package app.lorlavex

import conversation.core.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class LorlaVexStoreObserver(private val store: LorlaVexStore) {

    suspend operator fun invoke() {
        callbackFlow(connectivityFlowBlock(store.connectivityObserver))
            .distinctUntilChanged()
            .collect(StoreStateCollector(store))
    }

    class StoreStateCollector(private val store: LorlaVexStore) :
        FlowCollector<ConnectionStatus> {

        override suspend fun emit(value: ConnectionStatus) {
            store.dispatch<Any?>(UserAction.ConnectionChanged(value))
        }
    }
}
