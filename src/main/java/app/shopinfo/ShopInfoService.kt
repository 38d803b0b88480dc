/*
 * One Retrofit GET call: the shopId argument fills the path, and the Flowable emits the decoded
 * introduction.
 */
package app.shopinfo

import com.torlanix.data.model.shopintroduction.ShopInformation
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path

/** The shop's introduction (on TorlaNixApiClient's Retrofit). */
interface ShopInfoService {
    @GET("api/shops/{shopId}/introduction")
    fun getShopInformation(@Path("shopId") shopId: Int): Flowable<ShopInformation>
}
