package y4

import cartapi.CartApiClient
import com.google.gson.JsonObject
import com.torlanix.base.config.AppConfig
import com.torlanix.utils.SchedulerTransformer
import i5.FlowableResult
import i5.ResultHandler
import ig.ShoppingCartDataContract
import listitem.SecondaryModel
import u5.ErrorCallbacks

/** Loads the member's cart from the server for the cart screen. */
class CartSubscriber(private val store: CartDataStore) : SecondaryModel {
    private fun load(appId: String, disposables: ResultHandler, loaded: (JsonObject) -> Unit, failed: (Throwable) -> Unit) {
        disposables.add(
            CartApiClient.getService().getShoppingCart(AppConfig.getShopId(), appId).compose(SchedulerTransformer())
                .subscribeWith(object : FlowableResult<JsonObject>() {
                    override fun onNext(t: JsonObject) = loaded(t)
                    override fun onError(e: Throwable) = failed(e)
                })
        )
    }

    /** Loads the member's cart, then has the screen calculate it. */
    fun subscribe(contract: ShoppingCartDataContract, disposables: ResultHandler, listener: CartCalculateCallback?, error: DownloadCallback) {
        load(AppConfig.getAppId(), disposables, {
            store.userCart = it
            contract.calculateShoppingCart2(listener, error)
        }, { error.reportError(ErrorCallbacks.ErrorCallbackInfo.ApiServer, "101", it) })
    }

    fun fetchUserCart(appId: String, disposables: ResultHandler, callback: (JsonObject) -> Unit) {
        load(appId, disposables, callback, {})
    }

    /** Reads the member's cart again (another screen may have changed it). */
    fun refresh(disposables: ResultHandler, listener: (JsonObject) -> Unit) {
        load(AppConfig.getAppId(), disposables, listener, {})
    }

    /** Puts the sale pages of a send-to-cart code into the member's cart. */
    fun loadSendToCart(disposables: ResultHandler, listener: (Boolean) -> Unit, code: String?) {
        disposables.add(
            CartApiClient.getService().sendToCart(AppConfig.getShopId(), code.orEmpty()).compose(SchedulerTransformer())
                .subscribeWith(object : FlowableResult<JsonObject>() {
                    override fun onNext(t: JsonObject) = listener(t.get("returnCode")?.asString == "API0001")
                    override fun onError(e: Throwable) = listener(false)
                })
        )
    }
}
