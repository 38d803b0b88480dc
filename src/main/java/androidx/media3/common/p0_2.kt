/*
 * On a cart change, requests the new cart's data through the presenter in a and hands results to
 * CartOnNext. As a player event, a is a SimpleBasePlayer.State.
 */
package androidx.media3.common

import androidx.media3.common.util.ListenerSet
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import i5.FlowableCallbackSubscriber
import y4.ShoppingCartCallback
import app.shoppingcart.checkout.ShoppingCartPresenter2

class p0_2(@JvmField val a: Any) : ListenerSet.Event<Any>, ShoppingCartCallback {
    override fun onShoppingCartChanged(newCart: ShoppingCartV4) {
        val owner = a as ShoppingCartPresenter2
        val transformer = owner.repository.request(newCart.shoppingCartData)
        val onNext = ShoppingCartPresenter2.CartOnNext(newCart, owner)
        val subscriber = transformer.subscribeWith(FlowableCallbackSubscriber(onNext))
        // When disposableProvider.get() returns null, the subscription is not added to any
        // container.
        owner.disposableProvider.get()?.add(subscriber)
    }
    override fun invoke(listener: Any) {
        return SimpleBasePlayer.C(a as SimpleBasePlayer.State, listener as Player.Listener)
    }
}
