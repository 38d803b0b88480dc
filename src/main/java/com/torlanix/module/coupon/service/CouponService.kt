package com.torlanix.module.coupon.service

import android.util.Log
import app.activity.handlers.AppGlobals
import app.activity.handlers.ShopInfo
import app.coupon.repo.CouponMergeAdapter
import app.coupon.repo.CouponMergeMapper
import app.coupon.repo.CouponStringMapper
import app.coupon.repo.ECouponStatusListMapper
import app.coupon.repo.ECouponStatusRepository
import app.coupon.repo.ExchangeCouponCompletable
import app.coupon.repo.NonPromotionCouponFilter
import com.apollographql.apollo.api.Input
import com.torlanix.base.config.ECouponConfig
import com.torlanix.base.config.ECouponScope
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.ecoupon.ECouponResponse
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.retrofit.TorlaNixApiClient
import app.coupon.repo.CategoryListExtractor
import app.coupon.repo.ProductListExtractor
import coupon.product.CouponProductPresenter.CouponBundle
import coupons.CouponTab
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import model.Coupon
import promotionprefs.ECouponPrefs
import search.HotKeywordsMapper

/**
 * The shop's coupons for the signed-in member (the member is the app's guid): the lists of a tab
 * with the member's status merged in ([CouponMergeMapper]), a coupon's detail and the member's
 * status with it, collecting a coupon and exchanging points for one; for the
 * coupon [couponId] (a coupon's product list), its detail with the member's status, and the
 * products it applies to by category in pages. A refused call fails with the server's message.
 * Answers arrive on the main thread. The coupon graph makes it ([CouponServiceProvider]).
 */
class CouponService(
    val couponHelper: CouponHelper,
    private val prefs: ECouponPrefs,
    private val statusRepository: ECouponStatusRepository,
    val shopId: Int,
    private val shopInfo: ShopInfo,
) {
    private val api get() = shopInfo.eCouponService

    /** The coupon whose products the service serves. */
    var couponId: Long = 0

    /** The shop the member belongs to. */
    val memberShopId: Int get() = shopId

    /** The app's preferences ("com.torlanix.app"). */
    val preferences = Preferences()

    val requestHelper = RequestHelper()

    private val guid: String?
        get() = preferences.get("com.torlanix.app.guid")

    /** The shop's hot search keywords (none when they can't be had), on the main thread. */
    val keywords: SingleOnSubscribe<List<String>>
        get() = SingleOnSubscribe { emitter ->
            TorlaNixApiClient.apolloQuery(Android_searchHotKeywordsQuery(shopId, Input.optional(12)))
                .map { result -> result.data?.let(HotKeywordsMapper::apply).orEmpty() }
                .first(emptyList())
                .onErrorReturnItem(emptyList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emitter::onSuccess, emitter::onError)
        }

    /**
     * The tab's coupons, of [typeDef] and [channel] when given (null or "All" is every one), in the
     * order of [sort] (a CouponSort name; the server's order when null), promotion coupons left
     * out, each with the member's status (none held with no member signed in).
     */
    fun getCouponList(tab: CouponTab, typeDef: String?, channel: String?, sort: String? = null): Single<List<Coupon>> {
        val items = api.getECouponList(shopId, tab.apiTab, guid, typeDef, channel, sort)
            .map { answer -> answer.orFail(::GetCouponDetailException).list.orEmpty().filter(NonPromotionCouponFilter) }
        val status = if (guid == null) {
            Single.just(EMPTY_STATUS_LIST)
        } else {
            statusRepository.fetchMemberECouponStatus(sort.orEmpty(), 0, 0, typeDef.orEmpty(), 0).firstOrError()
        }
        val merge = CouponMergeAdapter(CouponMergeMapper(this))
        // The merge keeps the items' order; the points a coupon is exchanged for come from its item.
        return Single.zip(items, status) { list, statusList ->
            merge.apply(list, statusList).onEachIndexed { i, coupon -> coupon.exchangePoint = list[i].ExchangePoint }
        }.onMain()
    }

    /** The coupon's detail in the shop [storeId]; a coupon the server doesn't have fails as EMPTY. */
    fun getCouponDetail(couponId: Long, storeId: Long): Single<ECouponDetail> =
        api.getCouponDetail(storeId.toInt(), couponId, guid).map { answer ->
            if (!answer.isSuccess) throw GetCouponDetailException(answer.message)
            answer.data ?: throw GetCouponDetailException(answer.message, GetCouponDetailException.Type.EMPTY)
        }.onMain()

    /** The signed-in member's status with the coupon (all empty with no member). */
    fun getMemberCouponStatus(couponId: Long, storeId: Long, scope: ECouponScope): Single<ECouponMemberECouponStatusList> =
        api.getMemberECouponStatus(storeId.toInt(), couponId, guid, scope.name).map(ECouponStatusListMapper(StatusListFunction())).map { it as ECouponMemberECouponStatusList }.onMain()

    /** The member's points pay for the coupon, which becomes theirs; a refusal fails with the server's message. */
    fun exchangePointECoupon(couponId: Long): Completable =
        api.exchangePointECoupon(shopId, couponId, guid).flatMapCompletable(ExchangeCouponCompletable)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** The coupon becomes the member's: the server's message, empty when it has none. */
    fun collectCouponFlow(couponId: Long, isLimited: Boolean, config: ECouponConfig): Flowable<String> =
        api.setMemberECouponByECouponId(couponId, guid.orEmpty(), shopId, ECouponScope.All.name)
            .map(CouponStringMapper(StringFunction())).map { it as String }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** The ids of the coupons the signed-in member holds and has not used (none with no member). */
    fun singleMemberCollectionIds(): Single<List<String>> =
        if (guid == null) {
            Single.just(emptyList())
        } else {
            getCouponList(CouponTab.MyCoupon, null, null).map { list -> list.map { it.eCouponId.toString() } }
        }

    /** The member's holding of [couponId]: its id when the member holds it, else none. */
    fun getMemberCollectionIds(couponId: Long, memberId: Long): Single<List<String>> =
        getMemberCouponStatus(couponId, memberShopId.toLong(), ECouponScope.All)
            .map { status -> if (status.HasNormalCoupon) listOf(couponId.toString()) else emptyList() }

    /** The coupon's detail and the member's status with it, with the member's [collectionIds]. */
    fun singleCouponBundle(collectionIds: List<String>, source: String?): Single<CouponBundle> =
        Single.zip(
            getCouponDetail(couponId, shopId.toLong()),
            getMemberCouponStatus(couponId, shopId.toLong(), ECouponScope.All),
            BiFunction { detail, status -> CouponBundle(detail, status, collectionIds) },
        )

    /** A limited coupon may be collected by itself on the first opening of its products; once. */
    val isFirstDownloadCanAutoDraw: Boolean
        get() = prefs.sharedPreferences.getBoolean(AUTO_DRAW_KEY, true)

    fun setIsFirstDownloadCanAutoDraw(canAutoDraw: Boolean) {
        prefs.sharedPreferences.edit().putBoolean(AUTO_DRAW_KEY, canAutoDraw).apply()
    }

    /** The categories of the products the coupon applies to (none when the server gives none). */
    fun getProductCategoryCollection(couponId: Long): Single<List<Category>> =
        api.getECouponProductCategories(shopId, couponId).map { CategoryListExtractor(it) }.onMain()

    /** A page of the coupon's products in the category ([categoryId] 0 is every category). */
    fun getProductsCollection(couponId: Long, categoryId: Int, pageIndex: Int, pageSize: Int): Single<ECouponProductList> =
        api.getECouponProducts(shopId, couponId, categoryId, pageIndex, pageSize).map { ProductListExtractor(it) }.onMain()

    /** How many of the coupon's products each of the categories [categoryIds] holds. */
    fun getCollections(categoryIds: List<Int>): CollectionsRequest = CollectionsRequest(categoryIds, emptyList())

    inner class CollectionsRequest(private val categoryIds: List<Int>, private val categories: List<Category>) {
        /** The same counts, handed on with the [categories] they are of. */
        fun from(categories: List<Category>) = CollectionsRequest(categoryIds, categories)

        fun getAll(): Single<CategoryCollections> =
            Observable.fromIterable(categoryIds)
                .flatMapSingle { id -> getProductsCollection(couponId, id, 0, 1).map { id to it.totalCount } }
                .toList()
                .map { counts -> CategoryCollections(counts.toMap(), categories) }
    }

    /** The product count of each category id ([bundle]) and the categories ([from]). */
    class CategoryCollections(val bundle: Map<Int, Int>, val from: List<Category>)

    /** The collect answer's message, empty when it has none; a refusal fails as [CollectCouponException]. */
    class StringFunction : (Any) -> String {
        override fun invoke(answer: Any): String {
            val response = answer as ECouponResponse<*>
            if (!response.isSuccess) throw CollectCouponException(response.message)
            return response.message.orEmpty()
        }
    }

    /** The member's status of a status answer; a refusal fails as [GetCouponDetailException]. */
    class StatusListFunction : (Any) -> ECouponMemberECouponStatusList {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(answer: Any): ECouponMemberECouponStatusList =
            (answer as ECouponResponse<ECouponMemberECouponStatusList>).orFail(::GetCouponDetailException)
    }

    private fun <T : Any> Single<T>.onMain(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Reads the app's preferences by key. */
    class Preferences {
        fun get(key: String): String? =
            AppGlobals.context.getSharedPreferences("com.torlanix.app", 0).getString(key, null)
    }

    /** What each coupon request carries: the member's key (the guid), and where its errors are logged. */
    class RequestHelper {
        val key: String?
            get() = AppGlobals.context.getSharedPreferences("com.torlanix.app", 0).getString("com.torlanix.app.guid", null)

        val errorHandler: Consumer<Throwable> = Consumer { Log.w("CouponService", "Coupon request failed", it) }
    }

    companion object {
        /** The status list of no member: every coupon is mapped as not held. */
        @JvmField
        val EMPTY_STATUS_LIST = ECouponStatusList(emptyList())

        private fun <T : Any> ECouponResponse<T>.orFail(error: (String?) -> Exception): T =
            data.takeIf { isSuccess } ?: throw error(message)

        private const val AUTO_DRAW_KEY = "coupon.firstDownloadCanAutoDraw"
    }
}
