/*
 * Checks that routing to the tag category page with tag "summer" shows one recommendation row
 * built from the server's products. The test routes from a plain activity, builds the holder from
 * the started intent and polls the fragment's adapter for up to 10 s. It then lays out the
 * RecyclerView by hand and reads the title shown in its first child.
 */
package com.torlanix.category.tagcategory

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import tagcategoryitem.RecommendAItem

/** The tag category route opens the page with the tag's recommendation row from the server. */
@RunWith(RobolectricTestRunner::class)
class TagCategoryTest {
    /**
     * Started and reset before each test, since JUnit makes a new instance per test method.
     */
    private val server = StubServer.start().apply { reset() }

    @Test
    fun theTagCategoryRouteShowsTheTagsRecommendations() {
        val start = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(NyRouter.build(Bundle().apply { putString("tagId", "summer") }, "com.torlanix.base.router.args.TagCategoryFragment").navigate(start, null))
        val controller = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.fragments.single() as TagCategoryFragment
        val deadline = System.currentTimeMillis() + 10_000
        // The loop does not fail by itself when time runs out; if the adapter is still empty,
        // single() on the next line fails instead.
        while (fragment.adapter.items.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one item is expected, and it must be a RecommendAItem holding at least one
        // product.
        val row = fragment.adapter.items.single() as RecommendAItem
        assertTrue(row.payload.products.isNotEmpty())
        val list = fragment.requireView() as RecyclerView
        // The list is measured and laid out by hand at 1000 × 1000 so the RecyclerView creates its
        // child views before the first one is read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        assertEquals("Summer picks", (list.getChildAt(0) as TextView).text.toString())
        controller.pause().stop().destroy()
    }
}
