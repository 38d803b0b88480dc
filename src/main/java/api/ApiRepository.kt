package api

import app.login.LoginStatus
import com.torlanix.data.model.promotion.PromotionResponse
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.UserScopes
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.retrofit.PromotionService
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.ViewModelStoreHolder
import retrofit2.Response
import java.io.IOException

/** The promotion detail's server calls; favourites go through the product cards' repository. */
object ApiRepository {
    private fun service(): PromotionService = TorlaNixApiClient.instance.promotionService()

    suspend fun getPromotionEngineSalePageList(
        shopId: Int, promotionShopId: Int, sellerId: Int, actId: Int, session: Int,
        promotionTag: String?, tagId: String?, groupTag: String?,
    ): ArrayList<PromotionEngineGroup?>? =
        service().getPromotionEngineSalePageList(shopId, promotionShopId, sellerId, actId, session, promotionTag, tagId, groupTag).data

    /** The check is made for the signed-in member (none: an empty token). */
    suspend fun getIsMatchedUserScopes(shopId: Int, promotionId: Int): PromotionResponse<UserScopes> =
        service().getIsMatchedUserScopes(shopId, promotionId, LoginStatus.accessToken())

    /** The detail; an answer without one throws its message. */
    suspend fun getPromotionEngineDetail(shopId: Int, promotionId: Int, apiTag: String, source: String, memberCardId: Long): PromotionEngineDetail {
        val answer = service().getPromotionEngineDetail(shopId, promotionId, apiTag, source, memberCardId)
        return answer.data ?: throw IOException(answer.message)
    }

    suspend fun getSalePageV2Info(shopId: Int, salePageId: String, apiTag: String): Response<SalePageV2Info> =
        service().getSalePageV2Info(shopId, salePageId, apiTag)

    fun getSalePageService(): PromotionService = service()

    /** Emits the item's id once the server holds it among the favourites. */
    fun addToFavorite(itemId: String, shopId: String): Flow<String> = flow {
        val answer = ViewModelStoreHolder().addFavorite(itemId.toInt())
        if (!answer.isSuccess) throw IOException(answer.message)
        emit(itemId)
    }
}
