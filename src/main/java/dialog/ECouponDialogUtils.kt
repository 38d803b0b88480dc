package dialog

import android.content.Context
import com.torlanix.base.config.ECouponConfig
import com.torlanix.data.model.ecoupon.ECouponShopECouponItem

/** The e-coupon kinds of the coupon type defs, and the coupon dialog's titles. */
object ECouponDialogUtils {
    /** The e-coupon kind of [typeDef] ("ECoupon"), null for a type with none. */
    @JvmStatic
    fun getECouponConfig(typeDef: String?): ECouponConfig? =
        ECouponConfig.values().firstOrNull { it.name.equals(typeDef, ignoreCase = true) }

    /** The coupon dialog's title of [ecoupon]: its name. */
    @JvmStatic
    fun getECouponTitle(context: Context, ecoupon: ECouponShopECouponItem): String = ecoupon.Name.orEmpty()
}
