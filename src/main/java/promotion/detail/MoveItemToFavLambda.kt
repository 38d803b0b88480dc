/*
 * Suspending body that adds the group to favorites and collects the resulting flow with
 * RelatedGroupCollector, which updates the cart for each emitted value. Any throwable from the
 * request or collection is caught here and logged only when reportError is true. The finally block
 * hides the fragment's loading indicator after success or failure alike.
 */
package promotion.detail

import api.ApiRepository
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import logging.CoroutineErrorLogger
import kotlinx.coroutines.CoroutineScope

// Coroutine body of PromoteDetailPresenter.moveItemToFavAndRemoveFromBasket
class MoveItemToFavLambda(
                private val reportError: Boolean,
                private val presenter: PromoteDetailPresenter,
                private val groupId: Long,
                private val sellerId: Long,
                private val groups: List<RelatedItemGroupEntity>,
                private val mode: Int
        ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // groupId is sent as the favorite item id and is also passed on to the collector.
            val itemId = groupId.toString()
            val shopId = AppConfig.getShopId().toString()
            val flow = ApiRepository.addToFavorite(itemId, shopId)
            flow.collect(
                    RelatedGroupCollector(presenter, groupId, sellerId, groups, mode)
            )
        } catch (throwable: Throwable) {
            // The throwable is not rethrown, so the launching coroutine sees normal completion.
            if (reportError) CoroutineErrorLogger.log(throwable)
        } finally {
            // Runs after collect finishes, throws or is cancelled.
            presenter.fragment.hideLoading()
        }
    }
}
