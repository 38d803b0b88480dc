package ecoupondialog

import com.torlanix.data.model.ecoupon.ECouponShopECouponItem
import popup.CouponPopupResult

/**
 * What the shop-home coupon dialog shows: the first-download gift (to sign in for, or its
 * e-coupons, or its coupon), or an e-coupon drawn for the member.
 */
sealed class ECouponDialogEvent {
    /** The first-download gift, for a visitor who is not signed in: signing in gets it. */
    object FirstDownloadV2 : ECouponDialogEvent()

    /** The first-download gift's e-coupons: the first of them and how many there are. */
    data class FirstDownload(val ecoupon: ECouponShopECouponItem?, val count: Int) : ECouponDialogEvent()

    /** The first-download gift's coupon. */
    data class CouponFirstDownload(val coupon: Coupon?) : ECouponDialogEvent()

    /** An e-coupon drawn for the member, kept with the saved e-coupons. */
    data class DrawOut(val ecoupon: ECouponShopECouponItem?) : ECouponDialogEvent()

    data class Coupon(val id: Long, val name: String?)

    companion object {
        /** The launch coupon check's find: its first e-coupon is drawn, else its first coupon is shown. */
        fun of(result: CouponPopupResult?): ECouponDialogEvent? {
            val show = result as? CouponPopupResult.Show ?: return null
            show.eCoupons.firstOrNull()?.let { return DrawOut(ECouponShopECouponItem(it.id.toLong(), it.name)) }
            return show.coupons.firstOrNull()?.let { CouponFirstDownload(Coupon(it.id.toLong(), it.name)) }
        }

        /**
         * The first-download gift: a visitor is asked to sign in; a member gets the check's
         * e-coupons, or its coupon when it found no e-coupon.
         */
        fun firstDownload(result: CouponPopupResult?, signedIn: Boolean): ECouponDialogEvent {
            if (!signedIn) return FirstDownloadV2
            val show = result as? CouponPopupResult.Show
            val coupon = show?.coupons?.firstOrNull()
            if (show?.eCoupons.isNullOrEmpty() && coupon != null) {
                return CouponFirstDownload(Coupon(coupon.id.toLong(), coupon.name))
            }
            val eCoupons = show?.eCoupons.orEmpty()
            return FirstDownload(eCoupons.firstOrNull()?.let { ECouponShopECouponItem(it.id.toLong(), it.name) }, eCoupons.size)
        }
    }
}
