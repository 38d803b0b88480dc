/*
 * Drives the promotion detail fragment. Each call launches a coroutine in the fragment's
 * lifecycleScope, asks the repository for data, and hands the result or an error message back to
 * the fragment. Because these coroutines belong to that scope, they are cancelled when the
 * fragment's lifecycle is destroyed.
 */
package promotion.detail

import androidx.lifecycle.lifecycleScope
import app.shoppingcart.list.SalePageItem
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import promotelist.ListItem
import promotion.PromotionStrings

/** Loads the promotion detail through PromoteDetailRepo and hands it to the fragment. */
class PromoteDetailPresenter(@JvmField val fragment: PromoteDetailFragment) {
    /**
     * One repository for the presenter's whole life; load gives it the fragment's context before
     * its first request.
     */
    private val repo = PromoteDetailRepo()

    /** The engine detail (after the user-scope check), its groups' sale pages and its gift rules. */
    fun load(promotionId: Int) {
        fragment.lifecycleScope.launch {
            try {
                repo.context = fragment.requireContext()
                // The groups and the gift rules both depend on this detail, so it is fetched first
                // and the later steps wait for it.
                val detail = repo.fetchPromotionEngineDetail(promotionId)
                // A null group tag list and a null related list both become empty lists, so the
                // group build always receives lists.
                val groups = repo.buildGroupMap(
                    AppConfig.getShopId(), promotionId, detail.groupTagIdList ?: ArrayList(),
                    detail.useMultiDiscountDesign, detail.relatedGroupTagIdList.orEmpty(),
                )
                fragment.showDetail(detail, groups, repo.buildGiftRuleItems(detail.giftRule, detail.typeDef))
            } catch (e: CancellationException) {
                // CancellationException is rethrown so the coroutine ends properly; without this,
                // the Exception branch below would show the cancellation as an error message.
                throw e
            } catch (e: Exception) {
                fragment.showMessage(e.message)
            } finally {
                // This runs after success, failure and cancellation alike, so the loading
                // indicator is hidden in every case.
                fragment.hideLoading()
            }
        }
    }

    /** Puts one of the page's first SKU into the basket at its real-time price; a sold-out page is refused. */
    fun addToBasket(promotionId: Int, item: ListItem) {
        fragment.lifecycleScope.launch {
            try {
                val page = item.salePageList
                // The repository takes a SalePageItem, so the list row's id and price are wrapped
                // in one for this live lookup.
                val wrapper = repo.fetchSalePageV2Info(SalePageItem(SalePage(page.salePageId), 0, "", DiscountPrice(page.price)))
                val sku = wrapper.salePageInfo.data.skuList?.firstOrNull()
                val price = wrapper.realTimeData.price
                // A missing SKU, a missing live price or a sold-out flag each refuses the add with
                // the same failure message.
                if (sku == null || price == null || wrapper.realTimeData.isSoldOut) {
                    fragment.showMessage(fragment.getString(PromotionStrings.add_to_shopping_cart_fail))
                } else {
                    // Adds quantity 1 of the first SKU, priced at the live price rather than the
                    // list row's price.
                    fragment.basket.addSalePage(item, promotionId, sku.saleProductSKUId, 1, sku.propertyName, price)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fragment.showMessage(e.message)
            }
        }
    }

    fun moveItemToFavAndRemoveFromBasket(salePageId: Long, promotionId: Long, groups: List<RelatedItemGroupEntity>, mode: Int) {
        // Runs the move in a coroutine of the fragment's scope and passes that scope to the
        // lambda's invoke.
        fragment.lifecycleScope.launch { MoveItemToFavLambda(true, this@PromoteDetailPresenter, salePageId, promotionId, groups, mode).invoke(this) }
    }
}
