/*
 * Drives the search page under Robolectric against StubServer and checks what its adapter lists at
 * each step. The first test starts from the hot keywords shown on an empty query, submits a search
 * and reads its product rows, then returns to the keyword list, which now holds the search as
 * history. It then taps a product and reads the intent that opens its product page. The second
 * test first runs MainActivity until it has written the shop's recommendation setting to shared
 * preferences, destroys it, and then expects the search page's result list to end in a
 * recommendation row.
 */
package com.torlanix.search

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.torlanix.MainActivity
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pageitems.RecommendProductsItem
import searchitem.SearchKeywordItem
import searchitem.SearchProductItem
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SearchPageTest {
    /**
     * Polls [done] for up to 10 s, idling the main looper so posted callbacks run and sleeping 20
     * ms between passes; on timeout it returns without failing, so the assertion after it is what
     * reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun searchShowsResultsAndIsKeptInTheHistory() {
        StubServer.start()
        val activity = Robolectric.buildActivity(SearchPageActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as SearchPageFragment
        // the server's hot keywords while nothing is typed
        waitFor { fragment.adapter.dataList.any { it is SearchKeywordItem } }
        // Only the first two keywords are checked, in the order the server gave them.
        assertEquals(listOf("linen", "shirt"), fragment.adapter.dataList.filterIsInstance<SearchKeywordItem>().map { it.keyword }.take(2))

        fragment.searchView.setQuery("Linen", true)
        waitFor { fragment.adapter.dataList.any { it is SearchProductItem } }
        assertEquals(listOf(1001, 1002, 1003), fragment.adapter.dataList.filterIsInstance<SearchProductItem>().map { it.id })
        // The fragment's store holder has an entry for each result id, in the same order as the
        // product rows.
        assertEquals(listOf(1001, 1002, 1003), fragment.storeHolder.itemMap.keys.toList())

        fragment.searchView.setQuery("", false)
        waitFor { fragment.adapter.dataList.filterIsInstance<SearchKeywordItem>().any { it.isHistory } }
        // The history entry keeps the query as it was typed, capitalised, and comes before every
        // other keyword row.
        assertEquals(SearchKeywordItem("Linen", true), fragment.adapter.dataList.filterIsInstance<SearchKeywordItem>().first())

        fragment.onItemClick(SearchProductItem(1001, "Linen Shirt", null, null, null, false), 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, started.component!!.className)
        // getIntExtra falls back to 0, so a missing salePageId fails this check too.
        assertTrue(started.getIntExtra("salePageId", 0) == 1001)
    }

    @Test
    fun theResultPageRecommendationFollowsTheShopsSettingTheLaunchSaved() {
        // AndroidViewModelFactory keeps the first Application it was given in a static field; an earlier
        // test's Application would hand the search page's view model that test's preferences.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        StubServer.start()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.productRecommendationConfig", 0)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        // The launch has finished its work once the preferences hold the config key; the main
        // activity is then destroyed so only the search page runs from here on.
        waitFor { prefs.contains("config") }
        main.pause().stop().destroy()

        val search = Robolectric.buildActivity(SearchPageActivity::class.java).setup()
        val fragment = search.get().supportFragmentManager.fragments.single() as SearchPageFragment
        fragment.searchView.setQuery("Linen", false)
        // Waits both for the recommendation value and for the progress view to stop being VISIBLE,
        // so the adapter holds its final rows before they are read.
        waitFor { fragment.viewModel.recommendItems.value != null && fragment.progressController.visibility != View.VISIBLE }
        assertTrue(fragment.adapter.dataList.last() is RecommendProductsItem)
        assertEquals("Recommended for you", fragment.viewModel.recommendItems.value!!.title)
        assertTrue(fragment.viewModel.recommendItems.value!!.products.isNotEmpty())
        search.pause().stop().destroy()
    }
}
