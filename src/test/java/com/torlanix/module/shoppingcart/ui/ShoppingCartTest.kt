/*
 * Checks the native shopping cart screen against the StubServer cart, promotions and totals.
 * openCart signs in, adds sale pages through ViewModelStoreHolder, opens the cart route from a
 * plain activity and returns the built ShoppingCartActivity. Each test then waits for the rows,
 * acts through row buttons or dialogs and checks both the screen text and the server's cart. The
 * expected totals follow from the sale prices $990 and $1090, the shop's promotions and the chosen
 * shipping area.
 */
package com.torlanix.module.shoppingcart.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginStatus
import com.torlanix.R
import com.torlanix.nineyirouter.NyRouter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import repository.ViewModelStoreHolder
import stubs.server.StubServer
import java.time.Duration

/** The native cart, opened from its route by a signed-in member, over what the product cards put in. */
// A tall screen, so the list shows all its rows.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class ShoppingCartTest {
    /**
     * A new instance is made for each test, so each test starts from reset server data.
     */
    private val server = StubServer.start().apply { reset() }

    /**
     * Each id is added with quantity 1, and each add must succeed before the cart opens so the
     * cart loads them. args is passed unchanged to the route.
     */
    private fun openCart(vararg salePageIds: Int, args: Bundle = Bundle()): ShoppingCartActivity {
        LoginStatus.signIn("token")
        salePageIds.forEach { assertTrue(runBlocking { ViewModelStoreHolder().addToCart(it, 1) }.isSuccess) }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(NyRouter.build(args, "com.torlanix.base.router.args.ShoppingCartActivity").navigate(from, null))
        return Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /**
     * idleFor advances the main looper's clock by 20 ms, so delayed posts run as well as queued
     * ones. On timeout the message shows the current rows and total.
     */
    private fun waitFor(cart: ShoppingCartActivity, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("the cart shows ${rows(cart)}, ${text(cart, R.id.shoppingcart_total_payment)}", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Null when the view is not there.
     */
    private fun text(cart: ShoppingCartActivity, id: Int) = cart.findViewById<TextView>(id)?.text?.toString()

    private fun list(cart: ShoppingCartActivity) = cart.requireViewById<RecyclerView>(R.id.shoppingcart_list)

    /** The sale-page rows' titles as shown. */
    private fun rows(cart: ShoppingCartActivity): List<String> {
        // Empty before the list exists; mapNotNull skips rows without a title, such as the
        // promotion row at child 0.
        val list = cart.findViewById<RecyclerView>(R.id.shoppingcart_list) ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.shoppingcart_item_title)?.text?.toString() }
    }

    /**
     * single fails when no row, or more than one row, has the title.
     */
    private fun row(cart: ShoppingCartActivity, title: String): View {
        val list = list(cart)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.shoppingcart_item_title)?.text == title }
    }

    /**
     * Presses the positive button of the most recent dialog.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Sale-page ids in the server cart's order.
     */
    private fun serverCart(): List<Int> =
        server.data.getAsJsonObject("shoppingcart").getAsJsonArray("items").map { it.asJsonObject.get("salePageId").asInt }

    @Test
    fun theCartShowsTheServersItemsPromotionAndTotals() {
        val cart = openCart(1001, 1002)
        waitFor(cart) { rows(cart).size == 2 }
        assertEquals(listOf("Linen Shirt", "Linen Shirt (Blue)"), rows(cart))
        // $990 + $1090 = $2080.
        assertEquals("Subtotal $2080", text(cart, R.id.shoppingcart_total_price))
        // The shop's promotions of the engine: Linen week's 10% off two pieces, $200 off at $2000.
        assertEquals("Discount $408", text(cart, R.id.shoppingcart_discount))
        assertEquals("Shipping $100", text(cart, R.id.shoppingcart_shipping_fee))
        // $2080 − $408 + $100 shipping = $1772.
        assertEquals("Total $1772", text(cart, R.id.shoppingcart_total_payment))
        assertEquals("Linen week", list(cart).getChildAt(0).requireViewById<TextView>(R.id.promotion_title).text.toString())
        assertEquals("Pay with: Credit card, LINE Pay", text(cart, R.id.shoppingcart_pay_channels))
        // The first child is the promotion row; tapping it opens promotion 501.
        list(cart).getChildAt(0).performClick()
        assertEquals(501, shadowOf(cart).nextStartedActivity.getIntExtra("promotionId", 0))
    }

    @Test
    fun aRemovedItemLeavesTheServersCartAndTheTotalIsCalculatedAgain() {
        val cart = openCart(1001, 1002)
        waitFor(cart) { rows(cart).size == 2 }
        row(cart, "Linen Shirt (Blue)").requireViewById<Button>(R.id.shoppingcart_item_remove).performClick()
        // Removal asks for confirmation before it takes effect.
        confirm()
        waitFor(cart) { rows(cart) == listOf("Linen Shirt") }
        assertEquals(listOf(1001), serverCart())
        // Under the promotions' rules: no discount.
        assertEquals("Total $1090", text(cart, R.id.shoppingcart_total_payment))
    }

    @Test
    fun aQuantityChangeRecalculatesTheCart() {
        val cart = openCart(1001)
        waitFor(cart) { rows(cart).size == 1 }
        row(cart, "Linen Shirt").requireViewById<Button>(R.id.shoppingcart_item_qty).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Position 2 is the third choice, so the quantity becomes 3. 3 × $990 = $2970; 20% off is
        // $594, plus $200 makes $794; $2970 − $794 + $100 = $2276.
        waitFor(cart) { text(cart, R.id.shoppingcart_total_payment) == "Total $2276" }
        assertEquals(3, server.data.getAsJsonObject("shoppingcart").getAsJsonArray("items").single().asJsonObject.get("qty").asInt)
        // Three pieces reach Linen week's 20% off, and $2970 the $200 off.
        assertEquals("Discount $794", text(cart, R.id.shoppingcart_discount))
        assertEquals("Qty 3", row(cart, "Linen Shirt").requireViewById<Button>(R.id.shoppingcart_item_qty).text.toString())
    }

    @Test
    fun anItemMovedToTheFavouritesLeavesTheCart() {
        val cart = openCart(1001, 1002)
        waitFor(cart) { rows(cart).size == 2 }
        row(cart, "Linen Shirt").requireViewById<Button>(R.id.shoppingcart_item_favorite).performClick()
        confirm()
        waitFor(cart) { rows(cart) == listOf("Linen Shirt (Blue)") }
        assertEquals(listOf(1002), serverCart())
        val favorites = server.data.getAsJsonObject("search").getAsJsonArray("favorites").map { it.asJsonObject.get("salePageId").asInt }
        assertTrue(favorites.contains(1001))
    }

    @Test
    fun soldOutItemsAreRemovedTogether() {
        LoginStatus.signIn("token")
        // 1002 goes in before it is marked sold out, and openCart then adds 1001, which gives two
        // rows.
        runBlocking { ViewModelStoreHolder().addToCart(1002, 1) }
        // The shop sells out the item after it was put in the cart.
        server.data.getAsJsonObject("search").getAsJsonArray("products").map { it.asJsonObject }
            .single { it.get("salePageId").asInt == 1002 }.addProperty("isSoldOut", true)
        val cart = openCart(1001)
        waitFor(cart) { rows(cart).size == 2 }
        // Only 1001 counts: $990 + $100 shipping = $1090, so the sold-out item is left out of the
        // total.
        assertEquals("Total $1090", text(cart, R.id.shoppingcart_total_payment))
        cart.requireViewById<Button>(R.id.shoppingcart_remove_sold_out).performClick()
        confirm()
        waitFor(cart) { rows(cart) == listOf("Linen Shirt") }
        assertEquals(listOf(1001), serverCart())
    }

    @Test
    fun anotherShippingAreaChangesTheFeeAndTellsOfItemsItDoesNotDeliver() {
        val cart = openCart(1001, 1002)
        waitFor(cart) { rows(cart).size == 2 }
        // The message is hidden for the default area.
        assertEquals(View.GONE, cart.requireViewById<View>(R.id.shoppingcart_message_container).visibility)
        val areas = cart.requireViewById<RadioGroup>(R.id.shoppingcart_shipping_areas)
        (0 until areas.childCount).map { areas.getChildAt(it) as RadioButton }.single { it.text == "Outlying islands ($250)" }.performClick()
        waitFor(cart) { text(cart, R.id.shoppingcart_shipping_fee) == "Shipping $250" }
        // $2080 − $408 + $250 = $1922.
        assertEquals("Total $1922", text(cart, R.id.shoppingcart_total_payment))
        assertEquals("Some items cannot be delivered to this shipping area.", text(cart, R.id.shoppingcart_message))
        assertEquals(View.VISIBLE, cart.requireViewById<View>(R.id.shoppingcart_message_container).visibility)
    }

    @Test
    fun aSendToCartCodePutsItsItemsInTheCart() {
        // No ids are added, so the code in args is the only source of the cart's items.
        val cart = openCart(args = Bundle().apply { putString("sendToCartCode", "SEND1001") })
        waitFor(cart) { rows(cart).size == 1 }
        // One line with quantity 2 shows the code's items at the unit price.
        assertEquals("$990 × 2", row(cart, "Linen Shirt").requireViewById<TextView>(R.id.shoppingcart_item_price).text.toString())
        assertEquals(listOf(1001), serverCart())
    }
}
