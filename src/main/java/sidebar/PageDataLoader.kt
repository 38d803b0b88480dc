/*
 * Loads the side menu's frequently used page through the view model's use case and stores it in
 * the view model's LiveData. A failure is caught here and is logged only when logErrors is true.
 */
package sidebar

import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import common.CoroutineErrorLogger

class PageDataLoader(
    private val logErrors: Boolean,
    private val viewModel: FrequentlyUsedViewModel,
) {
    suspend fun load() {
        runCatching {
            val pageData = viewModel.mutablePageData
            // LiveData.value must be set on the main thread, so load() needs a main-thread
            // coroutine context.
            pageData.value = viewModel.useCase.getPageData(
                CustomUIScreenType.SideBar,
                CustomUIPageType.FrequentlyUsed,
            )
        }.onFailure { error ->
            if (logErrors) {
                CoroutineErrorLogger.log(error)
            }
        }
    }
}
