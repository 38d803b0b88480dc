package dispatchers

import dagger.internal.Factory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Provides the dispatcher for blocking work (disk, mapping): [Dispatchers.IO]. */
class CoroutineDispatcherFactory : Factory<CoroutineDispatcher> {
    override fun get(): CoroutineDispatcher = Dispatchers.IO
}
