package app.util

import android.app.Activity
import android.view.View
import app.shop.util.LayoutInflaterProvider

/** The keyboard. */
object SoftInputHelper {
    /** Hides the keyboard of [view]'s window. */
    fun hide(activity: Activity, view: View) = LayoutInflaterProvider.hideKeyboard(activity, view)
}
