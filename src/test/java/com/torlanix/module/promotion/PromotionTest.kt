/*
 * Opens promotions through their route and checks the detail screen and its basket against the
 * StubServer data. open builds a start activity, navigates with a promotionId and builds
 * PromoteActivity from the recorded intent. It keeps each controller so that tearDown can destroy
 * it. addShirtTwice sets up a basket with one line of quantity 2, which the discount and checkout
 * tests share. Every wait goes through waitFor, which runs main-looper work while the server
 * answers.
 */
package com.torlanix.module.promotion

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.login.LoginStatus
import com.torlanix.module.promotion.ui.basket.view.BasketLayout
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.nineyirouter.NyRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import router.routes.PromoteActivityRoute
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import stubs.server.StubServer

/** The promotion detail and its basket, opened through the promotion route. */
@RunWith(RobolectricTestRunner::class)
class PromotionTest {
    /**
     * JUnit makes a new instance for each test, so each test starts from reset server data.
     */
    private val server = StubServer.start().apply { reset() }
    private val controllers = mutableListOf<ActivityController<PromoteActivity>>()

    /**
     * loaded = false skips waiting for tabs and pages, for a promotion that may refuse to load.
     */
    private fun open(promotionId: Int, loaded: Boolean = true): PromoteDetailFragment {
        val start = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(NyRouter.build(Bundle().apply { putInt("promotionId", promotionId) }, PromoteActivityRoute.key).navigate(start, null))
        val controller = Robolectric.buildActivity(PromoteActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        controllers.add(controller)
        val fragment = controller.get().supportFragmentManager.fragments.single() as PromoteDetailFragment
        // Waits for both the tabs and the sale pages, because the test reads them straight after.
        if (loaded) waitFor { fragment.tabs.tabCount > 0 && fragment.salePages.childCount > 0 }
        return fragment
    }

    /**
     * Loops until what holds or ten seconds pass, then asserts what once more, so a timeout fails
     * here.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what())
    }

    /** Puts the linen shirt (its SKU in stock) in the basket twice. */
    private fun addShirtTwice(fragment: PromoteDetailFragment): BasketLayout {
        // Child 1 is the first sale page's add button, right after its text at child 0.
        val add = fragment.salePages.getChildAt(1) as Button
        add.performClick()
        // Waits for the first line before the second click, so the second add lands on an existing
        // line.
        waitFor { BasketLayout.getBasketItemsFrom(fragment.basket).isNotEmpty() }
        add.performClick()
        waitFor { BasketLayout.getBasketItemsFrom(fragment.basket).single().qty == 2 }
        return fragment.basket
    }

    @After
    fun tearDown() {
        // Runs pending work before destroying, then again after so that work posted during destroy
        // runs too.
        shadowOf(Looper.getMainLooper()).idle()
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePromotionRouteShowsTheServersGroupsAndSalePages() {
        val fragment = open(501)
        assertEquals(listOf("Linen shirts", "Care"), (0 until fragment.tabs.tabCount).map { fragment.tabs.getTabAt(it)!!.text.toString() })
        // Button extends TextView, so buttons are filtered out to leave only the sale-page texts.
        val texts = fragment.salePages.children.filterIsInstance<TextView>().filter { it !is Button }.map { it.text.toString() }.toList()
        assertEquals(listOf("Linen Shirt $990", "Linen Shirt (Blue) $1090"), texts)
        // Selecting the second tab replaces the sale pages, leaving Care's first page at child 0.
        fragment.tabs.getTabAt(1)!!.select()
        assertEquals("Linen Spray $199", (fragment.salePages.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun aMembersOnlyPromotionOpensOnlyForAMemberInItsScope() {
        // While signed out, this promotion loads nothing and shows a toast.
        open(503, loaded = false)
        waitFor { ShadowToast.getTextOfLatestToast() == "This promotion is for members only." }
        LoginStatus.signIn("m1")
        // After signIn("m1"), a fresh open loads it, with VIP as the first tab.
        assertEquals("VIP", open(503).tabs.getTabAt(0)!!.text.toString())
    }

    @Test
    fun aBasketLineMovesToTheFavourites() {
        val fragment = open(501)
        (fragment.salePages.getChildAt(1) as Button).performClick()
        waitFor { BasketLayout.getBasketItemsFrom(fragment.basket).isNotEmpty() }
        val list = fragment.basket.itemRecyclerView
        // A RecyclerView adds no child views until it is laid out, so it is measured and laid out
        // by hand before its first row is read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 300)
        (list.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        waitFor { BasketLayout.getBasketItemsFrom(fragment.basket).isEmpty() }
        // The moved line's sale page, 1001, now appears among the server's favorites.
        assertTrue(server.data.getAsJsonObject("search").getAsJsonArray("favorites").any { it.asJsonObject["salePageId"].asInt == 1001 })
    }

    @Test
    fun theSameSkuAddedTwiceIsOneLineAndTheServersDiscountShows() {
        val basket = addShirtTwice(open(501))
        assertEquals(5001L, BasketLayout.getBasketItemsFrom(basket).single().saleProductSKUId)
        // 2 × $990 = $1980, and 10% of that is the 198 expected.
        waitFor { basket.calculateDiscountTitle.text.toString() == "Discount 198" }
        assertEquals("Buy 2, 10% off", basket.calculateConditionTitle.text.toString())
    }

    @Test
    fun checkoutPutsTheBasketInTheCartWithItsPromotion() {
        // Signed in first, so checkout can put the basket into the member's server cart.
        LoginStatus.signIn("m1")
        val basket = addShirtTwice(open(501))
        basket.goToShoppingCartButton.performClick()
        waitFor { BasketLayout.getBasketItemsFrom(basket).isEmpty() }
        val line = server.data.getAsJsonObject("shoppingcart").getAsJsonArray("items").map { it.asJsonObject }.single { it["salePageId"].asInt == 1001 }
        assertEquals(2, line["qty"].asInt)
        // Read from the application's shadow rather than the activity's.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ShoppingCartActivity::class.java.name, started?.component?.className)
        // The cart opens with the basket's promotion reached, at the basket's discount.
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, started).setup().get()
        // The cart's discount matches the basket's 198, now with a dollar sign.
        waitFor { cart.findViewById<TextView>(R.id.shoppingcart_discount)?.text?.toString() == "Discount $198" }
        val row = cart.requireViewById<RecyclerView>(R.id.shoppingcart_list).getChildAt(0)
        assertEquals("Linen week", row.requireViewById<TextView>(R.id.promotion_title).text.toString())
        assertEquals("Buy 2, 10% off", row.requireViewById<TextView>(R.id.promotion_condition).text.toString())
        assertEquals("-$198", row.requireViewById<TextView>(R.id.promotion_discount).text.toString())
    }
}
