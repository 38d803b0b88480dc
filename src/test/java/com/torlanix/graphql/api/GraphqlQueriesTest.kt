/*
 * Runs the app's generated Apollo queries through TorlaNixApiClient against StubServer and checks
 * the decoded data field by field. It covers the sale page and its extras, sidebar sections chosen
 * by boolean flags, staff boards with paging and filters, custom UI pages, keyword search, hot
 * keywords, favourites and app state. Every request goes through send, which blocks on the first
 * emitted response and unwraps its data. A response without data therefore fails with an exception
 * before any assertion runs.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.google.gson.JsonParser
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.sidebar.Android_getCategoryRecommendBrandQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardAndFilterQuery
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SalePageSource
import com.torlanix.graphql.api.type.ScreenType
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.retrofit.TorlaNixApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The app's GraphQL queries, sent through its Apollo client and answered by the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GraphqlQueriesTest {
    @Before
    fun setUp() {
        StubServer.start()
    }

    /**
     * blockingFirst waits on the calling thread for the first response. The shared type parameter
     * D makes the result the query's own generated Data class.
     */
    private fun <D : Operation.Data> send(query: Query<D, D, Operation.Variables>): D =
        TorlaNixApiClient.apolloQuery(query).blockingFirst().data!!

    @Test
    fun salePageAndItsExtras() {
        val page = send(Android_salePageQuery(2, "1001", SalePageSource.NORMAL)).salePage!!
        assertEquals("Linen Shirt", page.mainInfo!!.title)
        // The path takes the first major item, its second SKU, and that SKU's second property,
        // whose value is "L".
        assertEquals("L", page.mainInfo!!.majorList!![0]!!.skuList!![1]!!.propertyList!![1]!!.value)
        assertEquals("Home delivery", page.mainInfo!!.shippingTypeList!![0]!!.displayString)
        assertEquals(listOf("CreditCard"), page.mainInfo!!.payProfileTypeList!![0]!!.paymentCategoryList)
        val extra = send(Android_salePage_extraQuery(2, "1001"))
        // A delta of 0.0 makes the price comparison exact.
        assertEquals(891.0, extra.hotList!!.data!![0]!!.promotionPrice!![0]!!.price!!, 0.0)
        assertEquals("Gold", extra.mainInfo!!.promotionList!![0]!!.promotionTargetMemberTierList!![0]!!.memberCardName)
        // Only the path is compared, so the host in the returned URI does not matter.
        assertEquals("/V2/TradesOrder/TradesOrderList", extra.tradesOrderListUri!!.path)
    }

    @Test
    fun sidebarSectionsAsFlagged() {
        // The boolean arguments choose which sidebar sections are asked for. With this set,
        // cmsSidebarInfo comes back null while the activity list and categories are filled.
        val data = send(Android_getSidebarQuery(2, 0, "", true, true, true, true, false, true, true, true))
        assertNull(data.cmsSidebarInfo)
        assertEquals(2, data.activityList!!.size)
        val tops = data.shopCategoryListV2!!.categoryList!![0]!!
        // Category entries are read through their as… accessors. This multi-layer entry has
        // asCategoryListItem null and nests its names two childList levels down.
        assertNull(tops.asCategoryListItem)
        assertEquals("Linen", tops.asMultiLayerCategoryListItem!!.childList!![0]!!.childList!![0]!!.name)
        // Passing 3 with a different flag set returns a single-layer entry instead, whose children
        // are Shirts then Linen.
        val oneLayer = send(Android_getSidebarQuery(2, 3, "", false, false, false, false, false, true, false, false))
        assertEquals(listOf("Shirts", "Linen"), oneLayer.shopCategoryListV2!!.categoryList!![0]!!.asCategoryListItem!!.childList!!.map { it!!.name })
        assertTrue(send(Android_remoteConfig_getSidebarRefereeToggleQuery(2)).remoteConfig!!.asAndroidRemoteConfig!!.isSidebarRefereeEnabled!!)
        val brands = send(Android_getCategoryRecommendBrandQuery(2, Input.optional("10"))).layoutTemplate!!
        assertEquals("https://img.torlanix.test/b1.png", brands[0]!!.picturePath!!.fullUrl)
    }

    @Test
    fun staffBoardsFilteredAndPaged() {
        // With PagingInput(2, 1), totalCount still counts all 3 boards while the page holds only
        // b2 and b3. Input.absent() leaves the middle optional variable out, and the style filter
        // narrows the works to w2.
        val data = send(Android_getStaffBoardAndFilterQuery(2, Input.optional(PagingInput(2, 1)), Input.absent(), Input.optional(listOf(WorkFilterInput("style", "formal")))))
        assertEquals(3, data.staffBoardList!!.totalCount)
        assertEquals(listOf("b2", "b3"), data.staffBoardList!!.board!!.map { it!!.boardId })
        assertEquals(listOf("w2"), data.staffWorkList!!.work!!.map { it!!.workId })
        assertEquals("Style", data.staffWorkFilterList!!.data!![0]!!.name)
        // With isLoadBoardModule false the board list is not returned.
        val detail = send(Android_getStaffBoardDetailQuery(2, workId = "w1", isLoadBoardModule = false))
        assertEquals("Linen Shirt", detail.staffWork!!.product!![0]!!.title)
        assertNull(detail.staffBoardList)
    }

    @Test
    fun unsetOptionalInputIsNotSent() {
        val query = Android_getStaffBoardAndFilterQuery(2, workFilters = Input.optional(listOf(WorkFilterInput("season", "summer"))))
        // composeRequestBody builds the JSON that would be posted. An Input never set is left out
        // of variables entirely, while an Input.optional value is written.
        val variables = JsonParser.parseString(query.composeRequestBody().utf8()).asJsonObject.getAsJsonObject("variables")
        assertFalse(variables.has("boardPagingOpts"))
        assertTrue(variables.has("workFilters"))
        // With no paging sent, all 3 boards come back.
        assertEquals(3, send(query).staffBoardList!!.board!!.size)
        // Without a page type both pages come back in server order. Passing "event" or "main"
        // narrows the result to that one page.
        val pages = send(Android_getCustomUIQuery(2, "1.0", ScreenType.HOME)).customUI!!.page!!
        assertEquals(listOf("main", "event"), pages.map { it!!.pageType })
        val event = send(Android_getCustomUIQuery(2, "1.0", ScreenType.HOME, Input.optional("event"))).customUI!!.page!!
        assertEquals(listOf("dots"), send(Android_getCustomUIQuery(2, "1.0", ScreenType.HOME, Input.optional("main"))).customUI!!.page!![0]!!.section!![0]!!.layoutStructure!!.footer)
        assertEquals(1, event.size)
    }

    @Test
    fun searchHotKeywordsFavouritesAndAppState() {
        // Ordering by Price descending puts sale page 1002 before 1001.
        val options = SearchQueryOptions(orderType = Input.optional("Desc"), orderBy = Input.optional("Price"), isIncludeSoldOut = Input.optional(false))
        val result = send(Android_searchProductByKeywordQuery(2, "Linen", Input.optional(SearchType.NORMAL), Input.optional(options), Input.optional(PagingInput(10, 0)))).searchProductByKeyword!!
        assertEquals(listOf(1002, 1001), result.salePageList!!.map { it!!.salePageId })
        // After six searches for "spray", hot keywords capped at 2 lists "linen" then "spray".
        repeat(6) { send(Android_searchProductByKeywordQuery(2, "spray")) }
        assertEquals(listOf("linen", "spray"), send(Android_searchHotKeywordsQuery(2, Input.optional(2))).hotKeywords)
        assertEquals(listOf(1002), send(FavoriteListQuery(2)).favorite!!.map { it!!.salePageId })
        assertTrue(send(AppEnableStatusQuery(2)).appState!!.appEnableStatus!!.isEnable!!)
    }
}
