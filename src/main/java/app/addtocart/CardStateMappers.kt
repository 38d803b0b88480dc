package app.addtocart

import com.torlanix.base.config.SoldOutType
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import java.math.BigDecimal

/** The card's sale page and whether it is a favourite, for the favourite button. */
object LorlaVexConfig : (ProductCardState) -> FavoriteButton.FavoriteInfo {
    override fun invoke(state: ProductCardState) = FavoriteButton.FavoriteInfo(state.id, state.isFavorite)
}

/** The card's brand name. */
object ReminderExpandState : (ProductCardState) -> String {
    override fun invoke(state: ProductCardState): String = state.brandName
}

/** The picture's shape and the pictures. */
class ExpandStateEvent(private val vm: ProductCardViewModel) : (ProductCardState) -> Pair<CmsProductCardEdge, List<String>> {
    override fun invoke(state: ProductCardState) = Pair(vm.attribute.imageEdge, state.pictures)
}

/** What the favourite button shows: whether it shows, and the product it is about. */
data class FavoriteButtonState(
    val isVisible: Boolean,
    val title: String,
    val price: BigDecimal,
    val salePageId: String?,
    val categoryName: String?,
)

class AddToCartStateMapper(private val vm: ProductCardViewModel) : (ProductCardState) -> FavoriteButtonState {
    override fun invoke(state: ProductCardState) =
        FavoriteButtonState(!vm.attribute.hideFavorite, state.name, state.price, state.id.toString(), state.categoryName)
}

/** Whether the cart button shows: only while the sale page can be bought. */
class FormState(private val vm: ProductCardViewModel) : (ProductCardState) -> Boolean {
    override fun invoke(state: ProductCardState): Boolean = state.soldOutType == null && !state.isNotStarted
}

/** Whether the price is a discount (below the suggested price), whether it is sold out, and how. */
class PriceStateMapper(private val vm: ProductCardViewModel) : (ProductCardState) -> Triple<Boolean, Boolean, SoldOutType> {
    override fun invoke(state: ProductCardState) = Triple(
        state.suggestPrice != null && state.suggestPrice > state.price,
        state.soldOutType != null,
        state.soldOutType ?: SoldOutType.SoldOut,
    )
}

/** How many of the sale page are in the cart. */
object AddToCartCountMapper : (ProductCardState) -> Int {
    override fun invoke(state: ProductCardState): Int = state.cartCount
}
