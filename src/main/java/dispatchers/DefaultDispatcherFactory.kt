package dispatchers

import dagger.internal.Factory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Provides the dispatcher for CPU work (mapping and sorting the conversations list): [Dispatchers.Default]. */
class DefaultDispatcherFactory : Factory<CoroutineDispatcher> {
    override fun get(): CoroutineDispatcher = Dispatchers.Default
}
