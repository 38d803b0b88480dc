package dialog

import com.torlanix.base.config.ECouponConfig

/** The e-coupon kinds of the coupon type defs. */
object ECouponDialogUtils {
    /** The e-coupon kind of [typeDef] ("ECoupon"), null for a type with none. */
    @JvmStatic
    fun getECouponConfig(typeDef: String?): ECouponConfig? =
        ECouponConfig.values().firstOrNull { it.name.equals(typeDef, ignoreCase = true) }
}
