/*
 * Opens the favourites tab through its router key and exercises one product card against
 * StubServer. The add-to-cart button puts the item in the server's cart and shows a toast. The
 * favourite button removes the product from the server's favourites and then adds it back. Each
 * step is awaited with waitFor, which fails the test with what it waited for once 5 s pass.
 */
package com.torlanix.trace

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.productcard.view.ProductCardListView
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.trace.pager.TraceListTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.time.Duration

/** The favourites tab's product cards: add to cart fills the server's cart, favourite off and on. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTabTest {
    private val server = StubServer.start().apply { reset() }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // The condition is checked first, so no time is spent when it already holds; each pass
        // advances the looper clock by 20 ms.
        while (!condition()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Returns the sale page ids in the server's search favourites array, read fresh on every call.
     */
    private fun favourites() = server.data.getAsJsonObject("search").getAsJsonArray("favorites").map { it.asJsonObject.get("salePageId").asInt }

    @Test
    fun productCardAddsToTheCartAndTogglesTheFavourite() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(NyRouter.build(Bundle(), "com.torlanix.base.router.args.TraceListTabFragment").navigate(activity, null))
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val fragment = holder.supportFragmentManager.fragments.single() as TraceListTabFragment
        var card: ProductCardListView? = null
        // The fragment's view is null until the fragment has created it, so the lookup repeats
        // until the card exists.
        waitFor("the favourite's card") { card = fragment.view?.findViewById(R.id.trace_product_card); card != null }
        assertEquals("Linen Shirt (Blue)", card!!.requireViewById<TextView>(R.id.product_card_title).text.toString())

        val cartButton = card!!.requireViewById<TextView>(R.id.product_card_add_to_shopping_cart)
        cartButton.performClick()
        waitFor("the cart count on the card") { cartButton.text.toString() == "1" }
        // single() also asserts that the cart holds exactly one item.
        val cart = server.data.getAsJsonObject("shoppingcart").getAsJsonArray("items").single().asJsonObject
        assertEquals(1002, cart.get("salePageId").asInt)
        assertEquals(1, cart.get("qty").asInt)
        assertEquals("Added to the cart", ShadowToast.getTextOfLatestToast())

        val fav = card!!.requireViewById<ProductCardFavButton>(R.id.product_card_fav_button)
        // The card starts checked, since its product is in the favourites list.
        assertTrue(fav.isChecked)
        fav.performClick()
        waitFor("the favourite removed on the server") { 1002 !in favourites() }
        fav.performClick()
        waitFor("the favourite back on the server") { 1002 in favourites() }
        // The checked state is awaited on its own, because the server already holds the favourite
        // again by this point.
        waitFor("the card's favourite checked again") { fav.isChecked }
    }
}
