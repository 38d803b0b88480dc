/*
 * Loads the side menu and related data. The sidebar GraphQL flow is run through RxJava and handed
 * to a SidebarListener section by section, and the referee toggle comes from a remote config
 * query. The referee check and the category brand lists are suspend calls. The seven section flags
 * and the two counters are read and written by the dispatcher and the error handlers through this
 * instance. None of them is reset in this class, so sections already flagged are not delivered
 * again by a later fetchSideMenu on the same instance.
 */
package sidebar

import aj.RecommendBrandItem
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.FeatureConfig
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.graphql.api.sidebar.Android_getCategoryRecommendBrandQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.apollographql.apollo.api.Input
import i5.ResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import t3.executeQuery
import t3.executeQueryFlow
import app.dordaren.flow.mapResult
import app.dordaren.flow.toResultFlow
import zi.SidebarState
import com.apollographql.apollo.rx2.Rx2Apollo
import com.google.gson.Gson
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Request

class SidebarRepo(sectionCount: Int) {


    /**
     * There is one flag per section; SidebarDataDispatcher sets each flag the first time it
     * handles that section and skips the section afterwards.
     */
    var couponLoaded = false
    var activityLoaded = false
    var promotionLoaded = false
    var attributesLoaded = false
    var categoriesLoaded = false
    var phpCouponLoaded = false
    var rewardLoaded = false

    /**
     * Number of sidebar sections handled so far
     */
    var loadedCount = 0

    /**
     * Value of [loadedCount] when the listener was last notified
     */
    var notifiedCount = 0

    var totalSections: Int = 0

    var loading: Boolean = false

    /**
     * This is always the EnabledSidebarStatus object, whatever SidebarStatusStore.create() would
     * pick.
     */
    private val sidebarStatus: EnabledSidebarStatus = EnabledSidebarStatus

    private val requestTracker: ResultHandler = ResultHandler()

    val sidebarFlow = MutableStateFlow<SidebarState?>(null)
    /**
     * These snapshots are taken at construction. They must stay below sidebarStatus, because
     * initializers run top to bottom and it would otherwise still be null here. Reassigning
     * primary or secondary on the shared status later does not change these values.
     */
    val primaryState = sidebarStatus.primary.copy()
    val secondaryState = sidebarStatus.secondary.copy()

    /**
     * Receives the remote toggle when the query succeeds, or the local Referee flag when the query
     * fails or its data is null.
     */
    interface RefereeToggleListener {
        fun onRefereeToggle(refereeEnabled: Boolean)
    }

    /**
     * When driven by fetchSideMenu, these callbacks run on the main thread, and each section
     * callback fires at most once per repo instance.
     */
    interface SidebarListener {

        fun onAttributes(it: CmsSidebarInfo.Attributes)
        fun onPromotions(it: ArrayList<Promotion>)
        fun onECoupons(it: ArrayList<ECouponDetail>)
        fun onPhpCoupons(it: PhpCouponList)
        fun onActivities(it: ArrayList<ActivityListData>)
        fun onCategories(it: ArrayList<Category>)
        fun onRewardPoints(it: ArrayList<RewardPointItem>)
        /**
         * The handlers raise this only when sections were counted since the last notice; the load
         * error handler also raises it when nothing was counted at all.
         */
        fun onError()
        fun onComplete()
        /**
         * Fires once attributes and categories have both been handled, even if either one was
         * null.
         */
        fun onReady()
    }

    /** Loads the side menu's sections; each reaches [listener] once, then onComplete (or onError). */
    fun fetchSideMenu(listener: SidebarListener): Disposable =
        buildSidebarFlow().asFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Function1Consumer(SidebarDataDispatcher(this, listener)),
                Function1Consumer(SidebarLoadErrorHandler(this, listener)),
                ListenerCompleteAction(listener)
            )

    /** Whether the side menu shows the referee entry: the remote setting, else the local flag. */
    fun fetchRefereeToggle(listener: RefereeToggleListener): Disposable =
        Rx2Apollo.from(TorlaNixApiClient.instance.apolloClient().query(
            Android_remoteConfig_getSidebarRefereeToggleQuery(AppConfig.shopId())
        ))
            .map { RefereeToggleMapper(it.data!!) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Function1Consumer(RefereeToggleSuccess(listener)), Function1Consumer(RefereeToggleErrorFallback(listener)))

    /** The referee check of this device (GET api/shops/{shopId}/referees/check). */
    suspend fun fetchOnIo(guid: String, isRequireLogin: Boolean): IsHasRefereeInfo = withContext(Dispatchers.IO) {
        // getApiBaseUrl() must end with a slash, because the path is appended directly. The guid
        // is inserted without URL encoding, so it must already be URL-safe.
        val url = AppConfig.getApiBaseUrl() +
            "api/shops/${AppConfig.shopId()}/referees/check?guid=$guid&requireLogin=$isRequireLogin"
        // use closes the response even when the status check or the parsing throws.
        TorlaNixApiClient.instance.okHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            // A non-2xx response throws IllegalStateException with a message such as "referee
            // check: HTTP 404", and the exception propagates to the caller.
            check(it.isSuccessful) { "referee check: HTTP ${it.code}" }
            // Gson maps the whole JSON body onto IsHasRefereeInfo; a null body throws
            // NullPointerException.
            Gson().fromJson(it.body!!.string(), IsHasRefereeInfo::class.java)
        }
    }

    /**
     * Returns null when there is no response, no data or no template list. Otherwise it returns a
     * list, possibly empty, and that list is also cached.
     */
    suspend fun fetchCategoryCustomList(categoryId: Int): ArrayList<RecommendBrandItem>? {
        val query = Android_getCategoryRecommendBrandQuery(
            AppConfig.shopId(),
            Input.fromNullable(categoryId.toString()),
        )
        val response = executeQuery(query)
        // Null nodes and nodes without a title are dropped, while the picture URL and link may be
        // null; for example, three nodes with one untitled give a list of two.
        return response?.data?.layoutTemplate
            ?.mapNotNull { node ->
                node?.title?.let { title ->
                    RecommendBrandItem(
                        title,
                        node.picturePath?.fullUrl,
                        node.link
                    )
                }
            }
            ?.let {
                // The List from mapNotNull is copied into an ArrayList because the cache and the
                // return type both require ArrayList.
                ArrayList(it)
            }
            ?.apply {
                // This replaces any earlier list for the same category key; LinkedHashMap keeps
                // the key at its first insertion position.
                sidebarStatus.recommendBrandCache[categoryId.toString()] = this
            }
    }

    /**
     * These members need no instance; fetchSideMenu calls buildSidebarFlow from here.
     */
    companion object {
        suspend fun fetchOnIo(key: String?, refresh: Boolean): Any {
            // The shop id is read on the calling thread; only the layout lookup and its conversion
            // run on Dispatchers.IO.
            val shopId = AppConfig.shopId()
            return withContext(Dispatchers.IO) {
                CustomUIPage.getCustomLayoutTemplatesByLayoutKeySuspend(shopId, key, refresh)
                    .toListObject()
            }
        }

        /**
         * Each call builds a new query, so a change to the shop id or to the feature flag takes
         * effect on the next fetch.
         */
        fun buildSidebarFlow(): SidebarFlow {
            // Apart from the shop id, this flag is the only query argument that varies.
            val deviceTapTarget = FeatureConfig.get().flagEnabled()
            val query = Android_getSidebarQuery(
                AppConfig.shopId(), 0, "", true, true, true, true, deviceTapTarget, true, true, true
            )
            // The query's flow becomes a result flow, which is mapped by mapResult with
            // ImageActionHandler and then wrapped in SidebarDataFlow and SidebarFlow.
            return SidebarFlow(
                SidebarDataFlow(
                    mapResult(toResultFlow(executeQueryFlow(query)), ImageActionHandler)
                )
            )
        }
    }
}
