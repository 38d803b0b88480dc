/*
 * Flow collector for the favorite request: for each emitted value, which it ignores, it removes
 * the related groups from the cart, then tells the fragment the item moved to favorites.
 */
package promotion.detail

import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import kotlinx.coroutines.flow.FlowCollector

class RelatedGroupCollector(
        private val presenter: PromoteDetailPresenter,
        private val shopId: Long,
        private val promotionId: Long,
        private val groups: List<RelatedItemGroupEntity>,
        private val mode: Int
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        presenter.fragment.cartController().removeFromCart(groups, shopId, promotionId, mode)
        presenter.fragment.onMovedToFavorite(shopId)
    }
}
