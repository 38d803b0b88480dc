/*
 * An Rx Function that maps one basket line to a Publisher of the cart's answer, the shape that
 * flatMap and concatMap take.
 */
package promotebasket

import com.google.gson.JsonObject
import com.torlanix.data.model.promotion.PromotionResponse
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/** Puts one basket line into the shop's cart; the answer comes back on the main thread. */
class CheckBasketFunction(
    private val presenter: BasketPresenter,
    @Suppress("unused") private val callback: ResultCallback,
) : Function<BasicBasketSalePageList, Publisher<PromotionResponse<JsonObject>>> {
    /**
     * The request runs on the io scheduler, and its answer is delivered on the Android main
     * thread, so the subscriber may show toasts or touch views.
     */
    override fun apply(line: BasicBasketSalePageList): Publisher<PromotionResponse<JsonObject>> =
        presenter.addToShoppingCart(line).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
