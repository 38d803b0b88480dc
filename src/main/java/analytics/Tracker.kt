package analytics

import android.util.Log
import android.view.View

/**
 * Click tracking of the home page's buttons. The analytics service can't be had here: this
 * stand-in logs each tracked click.
 */
class Tracker private constructor() {
    fun trackOrderListButton(view: View) = track(view, "order_list")

    fun trackConfirmButton(view: View) = track(view, "confirm")

    private fun track(view: View, name: String) {
        Log.d("Tracker", "tracking clicks of $name on view ${view.id}")
    }

    companion object {
        private val shared by lazy { Tracker() }

        @JvmStatic
        fun getInstance(): Tracker = shared
    }
}
