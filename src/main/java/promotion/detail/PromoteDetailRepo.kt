/*
 * Fetches promotion-detail data through ApiRepository and turns gift rules into display models.
 * Its public fields are assigned from outside after construction. context is read by
 * buildGiftRuleItems, which returns an empty list while context is null. buildGroupMap issues one
 * fetchOnIo call per group. fetchPromotionEngineDetail and fetchSalePageV2Info each chain two
 * requests, and the second request depends on the first response.
 */
package promotion.detail

import android.content.Context
import android.content.SharedPreferences
import api.ApiRepository
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import giftrule.GiftRuleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import locale.LocaleConfig
import network.ResponseParser
import price.PriceFormatter
import promotionres.R
import promotionstore.PromotionDataStore
import retrofit2.Response
import app.shoppingcart.list.SalePageItem
import salepagecache.SalePageCache

/**
 * Repository for the promotion detail feature.
 */
class PromoteDetailRepo {
    /**
     * Used for string resources in buildGiftRuleItems.
     */
    @JvmField
    var context: Context? = null

    @JvmField
    var sharedPreferences: SharedPreferences? = null

    @JvmField
    var dataStore: PromotionDataStore? = null

    @JvmField
    var promotionApi: LocaleConfig? = null

    @JvmField
    var salePageCache: SalePageCache? = null

    // -------------------------------------------------------------------------
    // IO helper
    // -------------------------------------------------------------------------

    suspend fun fetchOnIo(
        shopId: Int,
        sellerId: Int,
        actId: Int,
        session: Int,
        promotionTag: String?,
        tagId: String?,
        groupTag: String? = null,
    ): ArrayList<PromotionEngineGroup?>? {
        // Read before switching dispatchers and passed as the first argument, separate from the
        // caller's shopId.
        val configShopId = AppConfig.getShopId()
        // The request runs on the IO dispatcher; the caller resumes on its own dispatcher with the
        // result.
        return withContext(Dispatchers.IO) {
            ApiRepository.getPromotionEngineSalePageList(
                configShopId,
                shopId,
                sellerId,
                actId,
                session,
                promotionTag,
                tagId,
                groupTag,
            )
        }
    }

    // -------------------------------------------------------------------------
    // Repository functions
    // -------------------------------------------------------------------------

    /**
     * Fetches group data for every [groupTagIdList] entry and returns a HashMap keyed by tag ID.
     */
    suspend fun buildGroupMap(
        shopId: Int,
        sellerId: Int,
        groupTagIdList: ArrayList<PromotionEngineGroup>,
        useMultiDiscountDesign: Boolean,
        relatedGroupTagIdList: String,
    ): HashMap<String?, ArrayList<PromotionEngineGroup?>?> {
        val map = HashMap<String?, ArrayList<PromotionEngineGroup?>?>()
        // Groups are fetched one after another. A duplicate tagId overwrites the earlier entry,
        // and a null tagId is stored under the null key.
        for (group in groupTagIdList) {
            val tagId = group.tagId
            val result =
                if (useMultiDiscountDesign) {
                    // With the multi-discount design, the tag goes in the tagId slot along with
                    // the related tag list; otherwise it goes in the promotionTag slot. In both
                    // cases the seller and act slots are 0.
                    fetchOnIo(shopId, 0, 0, sellerId, null, group.tagId, relatedGroupTagIdList)
                } else {
                    fetchOnIo(shopId, 0, 0, sellerId, group.tagId, null)
                }
            // A null fetch result is stored as-is, so the key exists with a null value.
            map[tagId] = result
        }
        return map
    }

    /**
     * Resolves the member card ID from the user scopes check (0 when unavailable),
     * then fetches the promotion engine detail.
     */
    suspend fun fetchPromotionEngineDetail(promotionId: Int): PromotionEngineDetail {
        val scopes = ApiRepository.getIsMatchedUserScopes(AppConfig.getShopId(), promotionId)
        val userId =
            if (scopes.returnCode == "API0001") {
                scopes.data?.memberCardId ?: 0L
            } else {
                0L
            }
        return ApiRepository.getPromotionEngineDetail(
            AppConfig.getShopId(),
            promotionId,
            AppConfig.apiTag,
            "AndroidApp",
            userId,
        )
    }

    /**
     * Fetches full sale-page info and, unless it is empty, also fetches real-time data.
     */
    suspend fun fetchSalePageV2Info(salePageItem: SalePageItem): SalePageWrapper {
        val shopId = AppConfig.getShopId()
        val salePageId = salePageItem.mPromoteSalePage.salePageId.toString()
        val apiTag = AppConfig.apiTag
        val gatewayResponse: Response<*> = ApiRepository.getSalePageV2Info(shopId, salePageId, apiTag)
        val salePageV2Info =
            ResponseParser.parse(gatewayResponse) as SalePageV2Info

        // Stores the requested sale page id on the parsed data before it is wrapped.
        salePageV2Info.data.setHiddenCodeOrSalePageId(salePageItem.mPromoteSalePage.salePageId.toString())

        val wrapper = SalePageWrapper(salePageV2Info)
        // Compared by equality with EMPTY; when it matches, no real-time request is made.
        if (wrapper == SalePageWrapper.EMPTY) return wrapper

        // The real-time lookup uses the wrapper's id rather than the requested one.
        val actualSalePageId = wrapper.salePageId
        val realTimeResponse =
            ApiRepository.getSalePageService().getSalePageRealTimeData(actualSalePageId)
        // A null body falls back to EMPTY real-time data instead of failing.
        val realTimeData = realTimeResponse.body() ?: SalePageRealTimeData.EMPTY
        return SalePageWrapper(wrapper.salePageInfo, realTimeData)
    }

    /**
     * Transforms the engine gift-rule list into [GiftRuleItem] display models.
     * Returns an empty list when [giftRule] is null. Pure Android resource access; no I/O
     */
    fun buildGiftRuleItems(
        giftRule: List<PromotionEngineDetailGiftRule>?,
        promotionMode: PromotionEngineTypeEnum?,
    ): List<GiftRuleItem> {
        // Without a context, the result is empty even when gift rules exist.
        val ctx = context ?: return emptyList()
        return giftRule?.mapIndexed { index, rule ->
            val stackId =
                if (promotionMode == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
                    // The stack id is the collectionId in reach-price mode and the promotionTag in
                    // every other mode; null becomes "".
                    rule.collectionId ?: ""
                } else {
                    rule.promotionTag ?: ""
                }
            val isMultiPic = rule.isMultiplePic ?: false
            val itemInfo = ctx.getString(R.string.promotion_detail_rules_gift_qty, rule.qty.toString())
            val threshold =
                when (promotionMode) {
                    PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                        // Symbol display is switched on before toString, so the threshold text
                        // includes the currency symbol.
                        val reachPrice = PriceFormatter.format(rule.reachPrice)
                        reachPrice.showSymbol = true
                        ctx.getString(
                            R.string.promotion_detail_rules_gift_reach_price,
                            reachPrice.toString(),
                        )
                    }
                    PromotionEngineTypeEnum.PurchaseQtyWithFreeGift ->
                        ctx.getString(
                            R.string.promotion_detail_rules_gift_reach_piece,
                            rule.reachPiece.toString(),
                        )
                    else -> ""
                }
            // Position flags, for three rules: index 0 has no up line and has a down line, index 1
            // has both, and index 2 has no down line. hasMore is true for all three. A single rule
            // gets all three flags false.
            GiftRuleItem(
                stackId = stackId,
                reachThreshold = threshold,
                itemInfo = itemInfo,
                picUrl = rule.picUrl ?: "",
                isMultiplePic = isMultiPic,
                hasMore = giftRule.size != 1,
                hasUpLine = index != 0,
                hasDownLine = index != giftRule.lastIndex,
            )
        } ?: emptyList()
    }
}
