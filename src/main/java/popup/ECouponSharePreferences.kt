package popup

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import json.GsonProvider

/**
 * The coupon popup's store: when it last showed, whether a shared link is being handled, which
 * first-download dialogs have shown, and the e-coupons drawn for the member.
 */
class ECouponSharePreferences() {
    lateinit var sharedPreferences: SharedPreferences

    constructor(context: Context) : this() {
        sharedPreferences = context.getSharedPreferences("com.ecouponshare", Context.MODE_PRIVATE)
    }

    /** The saved e-coupons, null when none are saved. */
    fun loadECouponList(): ECouponShopECouponList? =
        sharedPreferences.getString("com.ecouponshare.promotion", null)?.let { GsonProvider.gson.fromJson(it, ECouponShopECouponList::class.java) }
}
