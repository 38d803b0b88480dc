package analytics

import android.util.Log

/**
 * The app's analytics. The analytics service it reports to can't be had here: this stand-in writes
 * each event to the log instead.
 */
class Analytics private constructor() {
    @JvmOverloads
    fun trackEvent(category: String, action: String?, label: String?, viewName: String? = null, value: String? = null, extra: String? = null) {
        Log.d("Analytics", "event $category/$action/$label on $viewName ($value, $extra)")
    }

    /** A share of [shareUrl] from [viewName] (the page [pageName], id [pageId]). */
    fun sendShareEvent(action: String, label: String?, pageId: Int, viewName: String, pageName: String?, shareUrl: String?) {
        Log.d("Analytics", "share $action/$label ($pageId) on $viewName: $pageName $shareUrl")
    }

    companion object {
        private val shared by lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = shared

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
    }
}
