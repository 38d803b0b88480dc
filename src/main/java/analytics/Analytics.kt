package analytics

import android.util.Log
import app.recommend.model.RecommendItemsPayload

/**
 * The app's analytics. The analytics service it reports to can't be had here: this stand-in writes
 * each event to the log instead.
 */
class Analytics private constructor() {
    @JvmOverloads
    fun trackEvent(category: String, action: String?, label: String?, viewName: String? = null, value: String? = null, extra: String? = null) {
        if (viewName != null) lastView = viewName
        Log.d("Analytics", "event $category/$action/$label on $viewName ($value, $extra)")
    }

    /** A share of [shareUrl] from [viewName] (the page [pageName], id [pageId]). */
    fun sendShareEvent(action: String, label: String?, pageId: Int, viewName: String, pageName: String?, shareUrl: String?) {
        Log.d("Analytics", "share $action/$label ($pageId) on $viewName: $pageName $shareUrl")
    }

    /** The recommended products that a placement showed. */
    fun trackRecommendItems(payload: RecommendItemsPayload) {
        Log.d("Analytics", "recommend ${payload.title} (${payload.trackingInfo.scenarioId}): ${payload.products.map { it.salePageId }}")
    }

    fun trackCartEvent() {
        Log.d("Analytics", "cart event")
    }

    fun trackAddToCartClick(salePageId: Int, title: String) {
        Log.d("Analytics", "add to cart click $salePageId $title")
    }

    fun trackAddToCart(context: android.content.Context, price: Double, salePageId: Int, title: String, qty: Int, listName: String?) {
        Log.d("Analytics", "add to cart $salePageId $title $price x$qty from $listName")
    }

    fun trackAddToCartItem(qty: Long, salePageId: String, title: String, price: Double, skuId: String, variant: String, cartType: String, category: String?, picUrl: String, categoryId: String, listName: String?) {
        Log.d("Analytics", "add to cart item $salePageId/$skuId $title $price x$qty ($cartType, $category $categoryId, $listName) $variant $picUrl")
    }

    /** A category picked from [viewName]'s category module. */
    fun trackCategoryClick(module: String, categoryId: String, categoryName: String, viewName: String, value: String?, extra: String?) {
        Log.d("Analytics", "category click $module $categoryId $categoryName on $viewName ($value, $extra)")
    }

    /** A product card tapped in [viewName] (the list [listId] [listName]). */
    fun trackProductCardClick(module: String, salePageId: String, title: String?, viewName: String, listId: String?, listName: String?, position: String?, value: String?, extra: String?) {
        Log.d("Analytics", "product card click $module $salePageId $title on $viewName ($listId $listName $position, $value, $extra)")
    }

    /** A line put into the cart ([cartType]: where from); the four last values are not reported here. */
    fun sendAddToCart(qty: Int, salePageId: String, title: String?, price: Double, skuId: String, variant: String?, cartType: String, category: String?, picUrl: String?, categoryId: String?, currency: String?, vararg unused: String?) {
        Log.d("Analytics", "add to cart $salePageId/$skuId $title $price $currency x$qty ($cartType, $category $categoryId) $variant $picUrl")
    }

    /** Sends what is queued (this stand-in queues nothing). */
    fun flush() {
        Log.d("Analytics", "flush")
    }

    /** The screen of the last event that named one. */
    var lastView: String? = null

    fun setMemberData(context: android.content.Context, userId: String?, accountId: String?, memberCode: String?) {
        Log.d("Analytics", "member $userId/$accountId/$memberCode")
    }

    fun sendGaEvent(category: String, action: String, label: String) {
        Log.d("Analytics", "ga $category/$action/$label")
    }

    companion object {
        @JvmField
        val lazyInstance: Lazy<Analytics> = lazy { Analytics() }
        private val shared by lazyInstance

        /** The session the events are reported in (the coupon lists set it). */
        @JvmStatic
        fun setSessionId(sessionId: String) {
            Log.d("Analytics", "session $sessionId")
        }

        @JvmStatic
        fun getInstance(): Analytics = shared

        /** The product list the user is in, as the analytics name it (set by the list). */
        var currentListName: String? = null

        @JvmStatic
        fun getListName(): String? = currentListName

        /** The currency that prices are reported in: the device locale's. */
        @JvmStatic
        fun getCurrency(): String = runCatching { java.util.Currency.getInstance(java.util.Locale.getDefault()).currencyCode }.getOrDefault("TWD")

        /** The id of this run's events. */
        private val eventUuid = java.util.UUID.randomUUID().toString()

        @JvmStatic
        fun getEventUuid(): String = eventUuid

        /** A new id for one reported impression. */
        @JvmStatic
        fun uuid(): String = java.util.UUID.randomUUID().toString()

        /** The Google Analytics tracker, made on first use. */
        @JvmField
        val trackerLazy: lang.Lazy<GaTracker> = object : lang.Lazy<GaTracker> {
            private val tracker by lazy { GaTracker() }
            override fun get(): GaTracker = tracker
        }
    }

    class GaTracker {
        fun sendEvent(screen: String?, category: String?, action: String?, label: String?) {
            android.util.Log.i("Analytics", "event screen=$screen category=$category action=$action label=$label")
        }

        /** An event of no particular screen. */
        fun sendEvent(category: String?, action: String?, label: String?) = sendEvent(null, category, action, label)
    }

    object GaTrackerFactory {
        @JvmStatic
        fun getTracker(): GaTracker = trackerLazy.get()

        private var sessionId = java.util.UUID.randomUUID().toString()

        /** The id of the current analytics session. */
        @JvmStatic
        fun getSessionId(): String = sessionId

        @JvmStatic
        fun getInstance(): LoginTracker = LoginTracker
    }

    /** The sign-in events: how the member signed in and the session that sign-in belongs to. */
    object LoginTracker {
        fun trackLoginStatus(method: String, status: String, label: String?, sessionId: String) {
            Log.d("Analytics", "login $method $status $label ($sessionId)")
        }

        fun sendLoginSession(context: android.content.Context, sessionId: String) {
            Log.d("Analytics", "login session $sessionId")
        }
    }
}
