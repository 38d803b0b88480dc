package ol

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Fetches the list's first page ([refresh]) or its next one. */
class LoadMoreTask(
    val refresh: Boolean,
    val completion: Continuation<*>?,
    val viewModel: ProductListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load(refresh)
    }
}
