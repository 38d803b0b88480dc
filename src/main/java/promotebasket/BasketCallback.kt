package promotebasket

import com.torlanix.data.model.promotion.basket.item.CalculateBasketResult

/** Gets the server's calculation of the basket. */
fun interface BasketCallback {
    fun onCalculated(result: CalculateBasketResult)
}
