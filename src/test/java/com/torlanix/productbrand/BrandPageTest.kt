/*
 * Follows the brand route into BrandSalePageListActivity against a reset stub server and checks
 * the Compose page. It checks the header, two ad lines, five product cards, reordering through the
 * order sheet, a card tap that starts the product page, and a filter sheet that does not survive
 * recreation. Texts and their clicks come from the Compose semantics tree. The product cards are
 * classic views found by a view walk and sorted by on-screen position. waitFor idles the looper
 * until a condition holds, and the shown lambda gathers texts, card titles and the view model's
 * load state into the timeout message.
 */
package com.torlanix.productbrand

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.torlanix.R
import ol.ProductListViewModel
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.product.ProductPageActivity
import com.torlanix.productbrand.category.BrandSalePageListActivity
import com.torlanix.productcard.view.ProductCardGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.routes.brandSalePageRoute
import stubs.server.StubServer
import java.time.Duration

/** The brand page from the brand route: header, ad, product cards, load more, order sheet, a card's tap. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class BrandPageTest {
    /**
     * The server is started in a field initializer, so it runs for each test instance. reset
     * restores its data before this test edits it.
     */
    private val server = StubServer.start().apply { reset() }

    /** The Compose texts, each with its click. */
    private fun texts(view: ComposeView): Map<String, () -> Unit> {
        val root = view.getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        // A LinkedHashMap keeps walk order, and a repeated text keeps only the last node's click.
        val rows = LinkedHashMap<String, () -> Unit>()
        fun walk(node: SemanticsNode) {
            val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
            node.config.getOrNull(SemanticsProperties.Text)?.let { text -> rows[text.joinToString("")] = { click?.invoke() } }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return rows
    }

    /** The product cards' titles, in the order they show (line by line). */
    private fun cards(view: View): List<ProductCardGridView> {
        val found = mutableListOf<ProductCardGridView>()
        fun walk(v: View) {
            // Only attached cards count, so cards the list has detached are left out.
            if (v is ProductCardGridView && v.isAttachedToWindow) found.add(v)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(view)
        // Sorts by window y, then x. For example, cards at (0,100), (200,100) and (0,400) come out
        // in that order, which is reading order for a grid.
        return found.sortedWith(compareBy({ IntArray(2).also { p -> it.getLocationInWindow(p) }[1] }, { IntArray(2).also { p -> it.getLocationInWindow(p) }[0] }))
    }

    /**
     * requireViewById throws if a card has no product_card_title view.
     */
    private fun titles(view: View) = cards(view).map { it.requireViewById<TextView>(R.id.product_card_title).text.toString() }

    private fun waitFor(what: () -> String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            // The what lambda runs only when the deadline has passed, so the state message is
            // built just for the failure.
            assertTrue("waited for ${what()}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun brandPageListsTheBrandsProductsInTheChosenOrder() {
        // A second ad of the brand: each ad is a line of its own.
        server.data.getAsJsonObject("salepage").getAsJsonArray("brandLists")[0].asJsonObject.getAsJsonArray("ads")
            .add(com.google.gson.JsonParser.parseString("""{"adId": 2, "title": "Tote days"}"""))
        val start = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // navigate records a start intent on start's shadow, and the next line builds it into the
        // brand page.
        brandSalePageRoute(BrandSalePageArg("Linenworks")).navigate(start, null)
        val pageScreen = Robolectric.buildActivity(BrandSalePageListActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        val page = pageScreen.get()
        // The page's content root must be a single ComposeView at index 0.
        val compose = page.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        // ViewModelProvider on the page returns the instance in the activity's store if one
        // already exists there.
        val list = ViewModelProvider(page)[ProductListViewModel::class.java]
        val shown = { "texts ${texts(compose).keys}, cards ${titles(compose)}, loaded ${list.products.value.size} (${list.loadState.value})" }

        // A page holds four; the last card in sight asks for the fifth.
        waitFor({ "the brand's five products: ${shown()}" }) { texts(compose).keys.containsAll(listOf("Linenworks", "Linen week", "Tote days", "5 items")) && titles(compose).size == 5 }
        assertEquals(listOf("Linen Shirt", "Linen Tote", "Linen Trousers", "Linen Scarf", "Linen Cap"), titles(compose))

        // Tapping the current order label, Relevance, opens a dialog fragment tagged "order".
        texts(compose).getValue("Relevance")()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("order") as DialogFragment
        // Walks the sheet dialog's decor view recursively and collects every RadioButton it finds.
        val options = sheet.dialog!!.window!!.decorView.let { d -> mutableListOf<RadioButton>().also { all -> fun w(v: View) { if (v is RadioButton) all.add(v); if (v is ViewGroup) (0 until v.childCount).forEach { w(v.getChildAt(it)) } }; w(d) } }
        // single fails unless exactly one option carries this label.
        options.single { it.text == "Price: low to high" }.performClick()
        // Waits until the cheapest product leads and all five cards are attached again.
        waitFor({ "the cheapest first: ${shown()}" }) { titles(compose).firstOrNull() == "Linen Cap" && titles(compose).size == 5 }
        assertEquals(listOf("Linen Cap", "Linen Scarf", "Linen Tote", "Linen Shirt", "Linen Trousers"), titles(compose))
        // The order label on the page now reads as the chosen option.
        assertTrue(texts(compose).containsKey("Price: low to high"))

        // A card's tap opens its product page.
        cards(compose).first().performClick()
        // The card click records a start intent on the page's shadow.
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, opened.component!!.className)

        // The brand filter sheet, turned with the screen, closes; the brand page stays.
        texts(compose).getValue("Linenworks")()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.findFragmentByTag("filter") != null)
        // recreate replaces the activity, so pageScreen.get() afterwards returns the new instance.
        pageScreen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, pageScreen.get().supportFragmentManager.findFragmentByTag("filter"))
    }
}
