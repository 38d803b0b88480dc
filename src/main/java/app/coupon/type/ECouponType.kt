package app.coupon.type

/** Coupon type defs, as the server writes them in lower case. */
enum class ECouponType(private val typeDef: String) {
    /** A coupon used by typing its code. */
    CODE("code"),
    ;

    fun getTypeDef(): String = typeDef
}
