package promotebasket

import android.util.Log
import com.torlanix.data.model.promotion.PromotionResponse
import com.torlanix.data.model.promotion.basket.item.CalculateBasketResult
import io.reactivex.subscribers.DisposableSubscriber

/** Hands each calculation the server answers to [callback]; a failed one is logged and leaves the shown one. */
class BasketItemSubscriber(private val callback: BasketCallback) : DisposableSubscriber<PromotionResponse<CalculateBasketResult>>() {
    override fun onNext(response: PromotionResponse<CalculateBasketResult>) {
        response.data?.let { callback.onCalculated(it) } ?: Log.w("Basket", "calculation failed: ${response.message}")
    }

    override fun onError(t: Throwable) {
        Log.w("Basket", "calculation failed", t)
    }

    override fun onComplete() = Unit
}
