/*
 * Checks how the shop home screen turns layout data into list items. buildHomeItems walks the
 * components in order, finds the template whose Code equals a component's AdCode, and adds items
 * for that kind; promotion and ranking items come from their own data. Other tests map a hot-sale
 * ranking response into SalePageItem values. They also check that a result with no data keeps the
 * ranking and that the error fallback empties it. The last test covers the official blog and
 * category filters, which compare a template's code.
 */
package shop.home

import app.shophome.items.ProductItemB
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.shopapp.home.Promotion
import com.torlanix.data.model.shopapp.home.ShopHomeData
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.shopapp.theme.AbsShopHomeDataDroidFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import response.ApiResult
import salepage.SalePageItem
import io.reactivex.Flowable
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class ShopHomeRulesTest {
    /**
     * Builds a component of the given kind; adCode ties it to the template whose Code matches.
     */
    private fun component(name: String, adCode: String = "") =
        ShopHomeTemplateComponent().apply { ComponentName = name; AdCode = adCode }

    /**
     * Gives the template count data entries, titled by code and position; for example
     * template("x", 2) gives "x 1" and "x 2".
     */
    private fun template(code: String, count: Int) = LayoutTemplateCodeAndData().apply {
        Code = code
        Data = ArrayList((1..count).map { LayoutTemplateData().apply { Title = "$code $it" } })
    }

    @Test
    fun eachTemplateGivesItsItem() {
        val names = listOf("Signboard", "SpBanner", "SpThemeAd", "SpThemeProduct", "SpHotspotAd", "SpText")
        val data = ShopHomeData().apply {
            names.forEach { Components.add(component(it, "code_$it")); Templates.add(template("code_$it", 1)) }
            // The theme-product template ends up with three entries, its own one plus two more, so
            // three product items are expected from it.
            Templates.first { it.Code == "code_SpThemeProduct" }.Data.addAll(template("x", 2).Data)
            // An unknown kind pointing at a real template, then a known kind pointing at a missing
            // template; both must add nothing.
            Components.add(component("Unknown", "code_Signboard"))
            Components.add(component("SpText", "missing"))
            Components.add(component("Promotion"))
            Components.add(component("HotSaleRank"))
            Promotions.add(Promotion().apply { Title = "10% off" })
        }
        // The ranking is passed apart from the home data; with one entry, the HotSaleRank
        // component accounts for the last two expected items.
        val ranking = listOf(SalePageItem(7, "Hat", BigDecimal.TEN, null, null))
        val items = AbsShopHomeDataDroidFragmentV2.buildHomeItems(data, ranking)

        // unknown kinds and templates the data lacks are skipped; a ranking gets its header first
        assertEquals(listOf(1003, 1004, 1005, 1006, 1006, 1006, 1007, 1008, 1002, 1012, 1010), items.map { it.viewType })
        // The three theme-product items carry indices 0 to 2, in the order of the template's data.
        assertEquals(listOf(0, 1, 2), items.filterIsInstance<ProductItemB>().map { it.index })
        // items[3] is the first theme-product item, and its cache key joins the kind and the
        // AdCode with a colon.
        assertEquals("SpThemeProduct:code_SpThemeProduct", items[3].cacheKey)
    }

    @Test
    fun emptyRankingPromotionsAndBlogShowNothing() {
        val data = ShopHomeData().apply {
            listOf("HotSaleRank", "Promotion", "SpBlog", "SpRcmdCat", "Banner").forEach { Components.add(component(it)) }
        }
        // With no templates, promotions or ranking entries, none of these components adds an item,
        // not even a ranking header.
        assertTrue(AbsShopHomeDataDroidFragmentV2.buildHomeItems(data, emptyList()).isEmpty())
    }

    @Test
    fun rankingMapsInOrderAndAFailedRankingLeavesAnEmptyOne() {
        val list = listOf(
            HotSaleRankingListQuery.HotSaleRankingList("HotSaleRankingItem", 5, "Socks", 99.5, null, "//img/5.png"),
            HotSaleRankingListQuery.HotSaleRankingList("HotSaleRankingItem", 2, "Tote", 350.0, 450.0, "https://img/2.png")
        )
        val items = SalePageItem.fromRankingList(list)
        assertEquals(listOf(5, 2), items.map { it.salePageId })
        assertEquals(listOf("https://img/5.png", "https://img/2.png"), items.map { it.imageUrl })
        // assertEquals on BigDecimal also compares scale, so 99.5 must map to exactly
        // BigDecimal("99.5"), not 99.50.
        assertEquals(BigDecimal("99.5"), items[0].price)

        val fragment = ShopMainFragmentV2()
        fragment.hotSaleRankingList = items
        val query = HotSaleRankingListQuery(2, 4, "weekly")
        // An ApiResult built from the query alone carries no data, so the fragment keeps its two
        // ranking items.
        HotSaleRankingMapper(fragment).apply(ApiResult<HotSaleRankingListQuery.Data>(ApiResult.builder(query)))
        assertEquals(2, fragment.hotSaleRankingList.size)

        // On error, the fallback function gives a Flowable; the mapper turns its first value into
        // an empty ranking list.
        val fallback = DefaultHotSaleRankingFunction().apply(RuntimeException()) as Flowable<*>
        HotSaleRankingMapper(fragment).apply(fallback.blockingFirst())
        assertTrue(fragment.hotSaleRankingList.isEmpty())
    }

    @Test
    fun officialFiltersMatchTheWholeCode() {
        val blog = LayoutTemplateCodeAndData().apply { Code = "MobileHome_SpBlogOfficial" }
        val rcmd = LayoutTemplateCodeAndData().apply { Code = "MobileHome_SpRcmdCatOfficial" }
        val longer = LayoutTemplateCodeAndData().apply { Code = "MobileHome_SpBlogOfficial_2" }
        assertTrue(BlogOfficialFilter().test(blog))
        assertFalse(BlogOfficialFilter().test(rcmd))
        // A code with a suffix is rejected, so the filter matches the whole code rather than a
        // prefix.
        assertFalse(BlogOfficialFilter().test(longer))
        assertTrue(RcmdCatOfficialFilter().test(rcmd))
        assertFalse(RcmdCatOfficialFilter().test(blog))
    }
}
