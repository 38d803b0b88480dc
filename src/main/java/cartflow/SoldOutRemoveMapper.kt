package cartflow

import com.google.gson.JsonObject
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

/** The server's answer to a removal: whether the item is off the cart, on the main thread. */
class SoldOutRemoveMapper(fragment: ShoppingCartCheckSalePageFragment) : Function<JsonObject, Flowable<Boolean>> {
    override fun apply(answer: JsonObject): Flowable<Boolean> =
        Flowable.just(answer.get("returnCode")?.asString == "API0001").observeOn(AndroidSchedulers.mainThread())
}
