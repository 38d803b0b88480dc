package app.shopinfo

import com.torlanix.data.model.shopintroduction.ShopInformation

/**
 * Holder for multi-language shop info data.
 *
 * @param info The ShopInformation object containing shop data
 * @param multiLangShopSummary The multi-language shop summary loaded through AwsS3ApiClient
 */
data class MultiLangShopInfo(
    val info: ShopInformation,
    val multiLangShopSummary: String,
)
