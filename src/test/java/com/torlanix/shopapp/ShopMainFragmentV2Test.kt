/*
 * Hosts ShopMainFragmentV2 in a bare AppCompatActivity and waits until its adapter holds the items
 * loaded from StubServer. It checks the item view types in order and the product card titles. It
 * then lays out the home list so every row is bound, and clicks one item to check the product page
 * intent that the click starts.
 */
package com.torlanix.shopapp

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.shophome.items.ProductCardItem
import com.torlanix.R
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ShopMainFragmentV2Test {
    @Test
    fun homeListsTheServersTemplatesAndOpensTheClickedSalePage() {
        StubServer.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before any view is inflated, so the fragment's views resolve the app's
        // theme attributes.
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(FrameLayout(activity).apply { id = R.id.content_frame })
        val fragment = ShopMainFragmentV2()
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss()
        val deadline = System.currentTimeMillis() + 10_000
        // isNullOrEmpty covers the adapter before its first load; after 10 s the loop simply ends
        // and the assertions below fail instead.
        while (fragment.adapter.items.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val items = fragment.adapter.items

        // banner, promotion, signboard, sp banner, theme ad, 3 theme products, 2 hotspot ads, text,
        // ranking header and its weekly top 4, blog header and its article, 2 recommended sale pages
        assertEquals(
            listOf(1001, 1002, 1003, 1004, 1005, 1006, 1006, 1006, 1007, 1007, 1008,
                1012, 1010, 1010, 1010, 1010, 1012, 1009, 1011, 1011),
            items.map { it.viewType }
        )
        assertEquals(listOf("Cotton socks", "Canvas tote", "Linen shirt", "Leather sandals"),
            items.filterIsInstance<ProductCardItem>().map { it.title })
        val list = activity.requireViewById<RecyclerView>(R.id.shop_home_recycler_view)
        list.measure(0, 0)
        // A 20000 px tall layout leaves room for every row, so a childCount equal to items.size
        // means each item was bound to a view.
        list.layout(0, 0, 1080, 20000)
        assertEquals(items.size, list.childCount)

        // Index 12 is the first of the four 1010 items, which is the first of the weekly top 4
        // under the ranking header.
        fragment.adapter.onItemClick(items[12])
        // the link torlanix://salepage/105 opens the product page route
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, started.component!!.className)
        assertEquals(105, started.getIntExtra("salePageId", 0))
    }
}
