package scope

import app.lorlavex.StoreDispatcher
import kotlinx.coroutines.CoroutineScope

/** The client's scope, and the store once it exists, for parts made before it (the realtime channel). */
class ScopeHolder(val scope: CoroutineScope) {
    lateinit var store: StoreDispatcher
}
