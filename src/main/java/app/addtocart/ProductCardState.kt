package app.addtocart

import com.torlanix.base.config.SoldOutType
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageRegular
import java.math.BigDecimal

/** What an add-to-cart card shows of its sale page, and how many of it are in the cart. */
data class ProductCardState(
    override val id: Int,
    val name: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal?,
    val pictures: List<String>,
    val brandName: String,
    val skuId: Int,
    val skuTitle: String,
    val skuValue: String,
    val hasSkus: Boolean,
    val categoryId: Int,
    val categoryName: String?,
    /** Null while the sale page can be bought. */
    val soldOutType: SoldOutType?,
    val isNotStarted: Boolean,
    val isFavorite: Boolean,
    val cartCount: Int,
) : ListItem {
    override val title: String get() = skuTitle
    override val subtitle: String get() = skuValue
    override val firstField: Any? get() = pictures.firstOrNull()
    override val secondField: Any? get() = name

    fun toSalePage(): SalePageRegular = SalePageRegular(
        id, name, price,
        listOf(SKUPropertySet(skuId, if (skuTitle.isNotEmpty()) "$skuTitle:$skuValue" else "")),
        pictures.map { SalePageImage(it) },
        categoryName, categoryId,
    )
}
