package popup

import android.content.Context
import android.content.SharedPreferences

/** The coupon popup's store: when it last showed, and whether a shared link is being handled. */
class ECouponSharePreferences() {
    lateinit var sharedPreferences: SharedPreferences

    constructor(context: Context) : this() {
        sharedPreferences = context.getSharedPreferences("com.ecouponshare", Context.MODE_PRIVATE)
    }
}
