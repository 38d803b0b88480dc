package productitem

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import datetime.SellingStartDate
import java.math.BigDecimal

/** A product of a coupon's product list, as its cell shows it. */
data class ECouponProductItem(
    val salePageId: Int,
    val title: String?,
    val price: BigDecimal?,
    val isFavorite: Boolean,
    val picList: List<String>?,
    val picUrl: String?,
    val suggestPrice: BigDecimal?,
    val isSoldOut: Boolean,
    val sellingStartDate: SellingStartDate,
    val soldOutActionType: String?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoints: Int,
    val displayTags: List<String>,
    val promotions: List<PricePromotion>,
    val isRestricted: Boolean,
    val listingStartDate: SellingStartDate,
    val isShowSellingStartDateTime: Boolean = false,
    val isEnableMarketingText: Boolean = false,
    val metaFields: MetaFieldModel = MetaFieldModel(emptyMap<String, Any>()),
)
