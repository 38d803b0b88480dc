/*
 * Base activity that holds the cart data store, the cart subscriber, two presenters and one shared
 * subscription container for the shopping cart screens. onCreate takes the store and subscriber
 * from ModelPairHolder before anything else runs, then builds both presenters with the same
 * parameters. fetchCartData passes the cart load to the subscriber, and calculateShoppingCart2
 * sends the stored cart to the API, saves the JSON it gets back and parses it for the caller.
 * Every request started here is added to disposables, which onStop clears.
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import com.google.gson.JsonParser
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import app.holder.ModelPairHolder
import app.holder.ModelPairImpl
import com.torlanix.utils.SchedulerTransformer
import e8.GsonHolder
import hg.WebViewCallback
import i5.FlowableResult
import i5.ResultHandler
import ig.ShoppingCartDataContract
import u5.ErrorCallbacks
import wm.ApiClient
import y4.CartCalculateCallback
import y4.CartDataStore
import y4.CartSubscriber
import y4.DownloadCallback
import zg.CheckSalePagePresenter
import zg.PresenterCallbacks
import zg.PresenterParams
import zg.ShoppingCartPresenter

abstract class AbsShoppingCartDataActivity : NyActionBarActivity(), ShoppingCartDataContract,
    WebViewCallback {

    @JvmField
    val disposables = ResultHandler()
    private lateinit var shoppingCartPresenter: ShoppingCartPresenter
    private lateinit var checkSalePagePresenter: CheckSalePagePresenter
    lateinit var cartDataStore: CartDataStore
    lateinit var cartSubscriber: CartSubscriber

    override fun getDisposables(): ResultHandler {
        return disposables
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The holder must already contain a ModelPairImpl whose first value is a CartDataStore and
        // whose second is a CartSubscriber, or these casts throw. Both are set before
        // super.onCreate, so the lateinit fields are ready if anything during base creation reads
        // them.
        val pair = ModelPairHolder.get() as ModelPairImpl
        this.cartDataStore = pair.first as CartDataStore
        this.cartSubscriber = pair.second as CartSubscriber
        super.onCreate(savedInstanceState)
        // Both presenters get the same params object, so they share this activity's container and
        // app id.
        val presenterParams = PresenterParams(
            this.disposables, AppConfig.getAppId()
        )
        shoppingCartPresenter = ShoppingCartPresenter(
            this,
            presenterParams,
            PresenterCallbacks()
        )

        checkSalePagePresenter = CheckSalePagePresenter(
            this,
            presenterParams,
            PresenterCallbacks()
        )
    }

    override fun clearDisposables() {
        disposables.clear()
    }

    override fun fetchCartData(
        listener: CartCalculateCallback?,
        error: DownloadCallback
    ) {
        // Passing the shared container means this load is cleared along with everything else in
        // onStop.
        cartSubscriber.subscribe(this, disposables, listener, error)
    }

    override fun getShoppingCartPresenter(): ShoppingCartPresenter {
        return shoppingCartPresenter
    }

    override fun getCheckSalePagePresenter(): CheckSalePagePresenter {
        return checkSalePagePresenter
    }

    override fun calculateShoppingCart2(
        listener: CartCalculateCallback?,
        error: DownloadCallback
    ) {
        val disposables = disposables
        // The current stored cart and the app version are sent. The subscription is kept in the
        // container so that onStop clears it.
        disposables.add(
            ApiClient.getService()
                .calculateShoppingCart(
                    cartDataStore.getShoppingCart(),
                    AppConfig.getAppVersion()
                ).compose(SchedulerTransformer())
                .subscribeWith(object : FlowableResult<String?>() {
                    override fun onNext(json: String?) {
                        // The raw JSON is saved before it is parsed, so the store is updated even
                        // if parsing throws.
                        cartDataStore.saveShoppingCart(json)
                        val jsonElement = JsonParser.parseString(json)
                        val shoppingCartData = GsonHolder.gson.fromJson(
                            jsonElement,
                            ShoppingCartV4::class.java
                        )
                        // A null listener is allowed; in that case the result is only saved.
                        listener?.onSuccess(shoppingCartData)
                    }

                    override fun onError(e: Throwable) {
                        // Every failure is reported as an ApiServer error with code "103", and the
                        // listener is not called.
                        error.reportError(ErrorCallbacks.ErrorCallbackInfo.ApiServer, "103", e)
                    }
                })
        )
    }

    override fun onStop() {
        // Clearing happens on every stop, before the base class stops.
        disposables.clear()
        super.onStop()
    }

    companion object {
        const val DEFAULT_SHOPPING_CART_STATE = 0
    }
}
