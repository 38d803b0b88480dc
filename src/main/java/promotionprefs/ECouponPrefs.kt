/*
 * Gives callers the app-private SharedPreferences file that holds e-coupon settings; reads and
 * writes go through it directly.
 */
package promotionprefs

import android.content.Context
import android.content.SharedPreferences

/** The e-coupon preferences (first-download coupon picked, …). */
class ECouponPrefs(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.ecoupon.prefs", Context.MODE_PRIVATE)
}
