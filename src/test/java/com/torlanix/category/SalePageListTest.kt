/*
 * Tests the category sale page list against the stub server: paging, sorting, category changes and
 * opening a product. openList routes to SalePageListFragment for a category id and returns the
 * only fragment in the holder activity. rows reads the cards on screen and loaded reads the titles
 * held by the view model, so the tests can tell what has loaded from what is drawn. waitFor polls
 * with the main looper's clock moving and reports both counts on timeout.
 */
package com.torlanix.category

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import android.widget.RadioButton
import android.view.ViewGroup
import com.torlanix.category.bottomsheet.CategoryBottomSheetDialogFragment
import java.time.Duration
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SalePageListTest {
    /**
     * JUnit makes a new instance per test, so the stub server is started and reset before each
     * test.
     */
    private val server = StubServer.start().apply { reset() }

    /**
     * The failure message names how many items the view model holds and which rows are shown, to
     * tell a missing reply from a list that did not lay out.
     */
    private fun waitFor(fragment: SalePageListFragment, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("no answer from the server: ${fragment.viewModel.salePages.value.size} loaded, ${rows(fragment)} shown", System.currentTimeMillis() < end)
            Thread.sleep(10)
            // Frames (the list's layout) need the clock to move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun openList(categoryId: Int): SalePageListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val args = Bundle().apply { putInt("categoryId", categoryId) }
        assertTrue(NyRouter.build(args, "com.torlanix.base.router.args.SalePageListFragment").navigate(activity, null))
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the holder shows anything other than exactly one fragment.
        return holder.supportFragmentManager.fragments.single() as SalePageListFragment
    }

    /**
     * Only the cards currently laid out are read, each as title, a middle dot and price.
     */
    private fun rows(fragment: SalePageListFragment): List<String> {
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.salepage_list)
        return (0 until list.childCount).map {
            val card = list.getChildAt(it)
            "${card.requireViewById<TextView>(R.id.product_card_title).text} · ${card.requireViewById<TextView>(R.id.product_card_price).text}"
        }
    }

    /**
     * Titles from the view model's state, including items not on screen.
     */
    private fun loaded(fragment: SalePageListFragment) = fragment.viewModel.salePages.value.map { it.title }

    @Test
    fun aCategoryListSortsAndLoadsTheNextPage() {
        // Category 10 is shown with the title "Tops".
        val fragment = openList(10)
        // A page holds four; the last row in sight asks for the next page.
        waitFor(fragment) { loaded(fragment).size == 4 && rows(fragment).isNotEmpty() }
        assertEquals("Tops", fragment.requireView().requireViewById<TextView>(R.id.salepage_list_title).text.toString())
        assertEquals("Linen Shirt · \$990", rows(fragment).first())
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.salepage_list)
        // Position 3 is the fourth and last item of the first page, which brings the list's end
        // into view and so asks for the next page.
        list.scrollToPosition(3)
        // Six in all: the first page's four and two more.
        waitFor(fragment) { loaded(fragment).size == 6 }

        fragment.requireView().requireViewById<Button>(R.id.salepage_list_sort).performClick()
        // The fourth sort option, which the last assertion shows is "Price: low to high".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3)
        // A new sort reloads from the first page, so the test waits until the first title is the
        // cheapest item.
        waitFor(fragment) { loaded(fragment).firstOrNull() == "Cotton Tee" }
        // After the reload only the first page is held again, so scrolling is needed to fetch the
        // rest.
        list.scrollToPosition(3)
        waitFor(fragment) { loaded(fragment).size == 6 }
        // All six items, in rising price order.
        assertEquals(listOf("Cotton Tee", "Polo Shirt", "Knit Vest", "Linen Shirt", "Denim Jacket", "Rain Coat"), loaded(fragment))
        assertEquals("Price: low to high", fragment.requireView().requireViewById<Button>(R.id.salepage_list_sort).text.toString())
    }

    @Test
    fun aCategoryPickOpensItsListAndAProductTapItsPage() {
        val fragment = openList(10)
        waitFor(fragment) { rows(fragment).isNotEmpty() }
        fragment.requireView().requireViewById<Button>(R.id.salepage_list_category).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The category button shows the bottom sheet under the "SalePageListCategory" tag.
        val sheet = fragment.requireActivity().supportFragmentManager.findFragmentByTag("SalePageListCategory") as CategoryBottomSheetDialogFragment
        val options = sheet.requireView() as ViewGroup
        // Options are read from child index 1 on, so child 0 is never cast to a RadioButton.
        val bottoms = (1 until options.childCount).map { options.getChildAt(it) as RadioButton }.single { it.text == "Bottoms" }
        bottoms.performClick()
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        // Routed intents name the target fragment in "targetName" and carry its arguments in the
        // "targetArguments" bundle; 11 is the id that goes with "Bottoms".
        assertEquals(SalePageListFragment::class.java.name, opened.getStringExtra("targetName"))
        assertEquals(11, opened.getBundleExtra("targetArguments")!!.getInt("categoryId"))

        // The category menu opens the same list.
        val menu = fragment.requireView().requireViewById<ViewGroup>(R.id.salepage_list_category_menu)
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.single { it.text == "Bottoms" }.performClick()
        // The category menu's "Bottoms" entry routes with the same category id as the bottom
        // sheet's option.
        assertEquals(11, shadowOf(fragment.requireActivity()).nextStartedActivity.getBundleExtra("targetArguments")!!.getInt("categoryId"))

        (fragment.requireView().requireViewById<RecyclerView>(R.id.salepage_list).getChildAt(0)).performClick()
        val product = shadowOf(fragment.requireActivity()).nextStartedActivity
        // Tapping the first card starts the product page with that card's sale page id, 1001.
        assertEquals(1001, product.extras!!.getInt("salePageId"))
    }
}
