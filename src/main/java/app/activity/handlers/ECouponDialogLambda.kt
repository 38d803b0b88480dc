/*
 * Turns an e-coupon dialog event into a ShopHomeDialogFragment shown on the main activity. It
 * first records the trigger time in the controller's shared preferences. Then, for each event
 * kind, it sets a shown flag and picks the heading texts, image type and coupon id; a drawn-out
 * coupon is also appended to the saved coupon list. The chosen values go into the fragment's
 * argument bundle. The click and dismiss listeners get the same controller, so both work through
 * its preferences.
 */
package app.activity.handlers

import android.os.Bundle
import androidx.core.content.edit
import com.torlanix.MainActivity
import com.torlanix.data.model.ecoupon.ECouponShopECoupon
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import com.torlanix.views.ShopHomeDialogFragment
import ecoupondialog.ECouponDialogClickListener
import ecoupondialog.ECouponDialogController
import ecoupondialog.ECouponDialogDismissListener
import ecoupondialog.ECouponDialogEvent
import dialog.ECouponDialogUtils
import json.GsonProvider as ECouponJsonHelper

class ECouponDialogLambda(private val activity: MainActivity) : Function1<ECouponDialogEvent?, Unit> {
    override fun invoke(it: ECouponDialogEvent?) {
        // A null event does nothing and records no trigger time.
        if (it == null) return
        val ecouponDialogController = ECouponDialogController(activity)
        val ecouponPrefs = ecouponDialogController.prefs
        // Written with commit = true, so the timestamp is stored synchronously. It is recorded
        // even for event kinds that fall to the else branch and show nothing.
        ecouponPrefs.sharedPreferences.edit(commit = true) { putLong("com.ecouponshare.last.trigger", System.currentTimeMillis()) }
        // Defaults for the bundle: any text a branch does not set stays empty, such as the title
        // in the FirstDownloadV2 branch.
        var bigTittle = ""
        var tittle: String? = ""
        var subTittle: String? = ""
        var positiveText: String? = ""
        // Stays -1 when the event carries no coupon, as in FirstDownloadV2, and that value is
        // passed to the click listener.
        var ecouponId: Long = -1
        // Left null when no image type should go into the bundle; see the check before putInt.
        var type: Int? = null
        when (it) {
            is ECouponDialogEvent.FirstDownloadV2 -> {
                // Each first-download kind sets its own preference key, so showing one kind does
                // not set the flags of the other two.
                ecouponPrefs.sharedPreferences.edit(commit = true) { putBoolean("com.ecoupon.is.firstdownload.v2.dialog.showed", true) }
                bigTittle = activity.getString(RStringRes.shop_home_ecoupon_first_download_v2_dialog)
                subTittle = activity.getString(RStringRes.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                positiveText = activity.getString(RStringRes.shop_home_ecoupon_first_download_v2_dialog_login)
                type = DialogTypeHandler.info_gift
            }
            is ECouponDialogEvent.FirstDownload -> {
                ecouponPrefs.sharedPreferences.edit(commit = true) { putBoolean("com.ecoupon.is.firstdownload.dialog.showed", true) }
                val ecoupon = it.ecoupon
                // A missing coupon leaves the id at -1.
                ecouponId = ecoupon?.Id ?: -1
                val downloadCount = it.count
                // A count above 1 gives a count-based heading; for example, a count of 3 formats
                // the string with "3". A count of 1 or less uses the coupon's own title, or an
                // empty string when the event has no coupon.
                bigTittle = if (downloadCount > 1) {
                    activity.getString(RStringRes.shop_home_ecoupon_first_download_dialog_big_title_ecoupons, downloadCount.toString())
                } else {
                    ecoupon?.let { coupon -> ECouponDialogUtils.getECouponTitle(activity, coupon) } ?: ""
                }
                type = DialogTypeHandler.info_gift
                tittle = activity.getString(RStringRes.shop_home_ecoupon_first_download_dialog_title_v3_coupon)
                subTittle = activity.getString(RStringRes.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                positiveText = activity.getString(RStringRes.shop_home_dialog_right_btn)
            }
            is ECouponDialogEvent.CouponFirstDownload -> {
                ecouponPrefs.sharedPreferences.edit(commit = true) { putBoolean("com.coupon.is.firstdownload.dialog.showed", true) }
                bigTittle = activity.getString(RStringRes.shop_home_ecoupon_first_download_dialog_big_title_coupon)
                type = DialogTypeHandler.info_gift
                tittle = activity.getString(RStringRes.shop_home_ecoupon_first_download_dialog_title_v3_coupon)
                subTittle = activity.getString(RStringRes.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                positiveText = activity.getString(RStringRes.shop_home_dialog_right_btn)
                val coupon = it.coupon
                ecouponId = coupon?.id ?: -1
            }
            is ECouponDialogEvent.DrawOut -> {
                val ecoupon = it.ecoupon
                if (ecoupon != null) {
                    // The saved list is read, the drawn coupon is appended, and the whole list is
                    // written back as JSON, so each draw rewrites the full stored value.
                    var ecoupons = ecouponPrefs.loadECouponList()
                    // With no saved list, or one without shop entries, build one holding a single
                    // empty shop entry so that index 0 below exists.
                    if (ecoupons?.ShopECouponList.isNullOrEmpty()) {
                        ecoupons = ECouponShopECouponList()
                        val shopECoupons = ArrayList<ECouponShopECoupon>()
                        val eCoupon = ECouponShopECoupon()
                        eCoupon.ECouponList = ArrayList()
                        shopECoupons.add(eCoupon)
                        ecoupons.ShopECouponList = shopECoupons
                    }
                    // The drawn coupon is appended to the first shop's list
                    ecoupons.ShopECouponList?.get(0)?.ECouponList?.add(ecoupon)
                    // Serialised with the gson instance from the JSON helper and committed
                    // synchronously under the promotion key.
                    ecouponPrefs.sharedPreferences.edit(commit = true) { putString("com.ecouponshare.promotion", ECouponJsonHelper.gson.toJson(ecoupons)) }
                    bigTittle = ECouponDialogUtils.getECouponTitle(activity, ecoupon)
                    tittle = activity.getString(RStringRes.shop_home_ecoupon_draw_out_dialog_title)
                    subTittle = activity.getString(RStringRes.shop_home_ecoupon_draw_out_dialog_sub_title)
                    positiveText = activity.getString(RStringRes.shop_home_dialog_right_btn_draw_out)
                    ecouponId = ecoupon.Id
                    type = DialogTypeHandler.info_reward
                } else {
                    type = null
                    tittle = ""
                    subTittle = ""
                    positiveText = ""
                }
            }
            else -> return
        }
        val shopHomeDialogFragment = ShopHomeDialogFragment()
        val bundle = Bundle()
        bundle.putString("ShopHomeDialogFragment.BigTittle", bigTittle)
        bundle.putCharSequence("ShopHomeDialogFragment.Tittle", tittle)
        bundle.putString("ShopHomeDialogFragment.SubTittle", subTittle)
        bundle.putString("ShopHomeDialogFragment.PositiveText", positiveText)
        // Skipping putInt leaves the IMAGE key absent from the bundle rather than storing a
        // placeholder value.
        if (type != null) {
            bundle.putInt("ShopHomeDialogFragment.IMAGE", type)
        }
        shopHomeDialogFragment.setArguments(bundle)
        // The click listener gets the original event, the shared controller and the resolved id,
        // which is -1 when no coupon was found.
        shopHomeDialogFragment.onBtnClickListener =
            ECouponDialogClickListener(
                it,
                ecouponDialogController,
                ecouponId,
            )
        // The dismiss listener uses the same controller instance as the click listener.
        shopHomeDialogFragment.dismissListener = ECouponDialogDismissListener(ecouponDialogController)
        shopHomeDialogFragment.show(activity.supportFragmentManager, "ShopHomeDialog")
    }
}
