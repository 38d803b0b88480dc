package garlero

import common.CoroutineErrorLogger
import kotlin.coroutines.cancellation.CancellationException
import sidebar.EnabledSidebarStatus
import zi.ContentState
import zi.CustomItemsState

/**
 * Publishes the custom items for an expanded category as a CustomItemsState that carries its id. A
 * null repository result becomes an empty list. collectGarleRo passes showError as false, so
 * errors on that path are never logged.
 */
internal suspend fun GarleRoViewModel.setContentCustomItem(
    showError: Boolean,
    contentItem: ContentState.ExpandItem
) {
    try {
        // Cached list first, otherwise fetched from the repository
        val items = EnabledSidebarStatus.recommendBrandCache[contentItem.id.toString()]
            ?: repo.fetchCategoryCustomList(contentItem.id).orEmpty()
        customItemsState.value = CustomItemsState(contentItem.id, items)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        if (showError) {
            CoroutineErrorLogger.log(e)
        }
    }
}
