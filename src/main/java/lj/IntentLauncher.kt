package lj

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Routes of the sign-in module. */
object IntentLauncher {
    const val PHONE_AUTH_ROUTE = "com.torlanix.base.router.args.LoginChecksumFragment"

    @JvmStatic
    fun getInstance(): IntentLauncher = this

    /** The sign-in page; after sign-in it opens [next] (none: it only closes). */
    fun launchLogin(context: android.content.Context, next: RouteMeta?) {
        NyRouter.build(com.torlanix.base.router.LoginInterceptor.LOGIN_ROUTE).withInfo {
            bundle = Bundle().apply { if (next != null) putParcelable(com.torlanix.base.router.LoginInterceptor.NEXT_ROUTE, next) }
        }.navigate(context, null)
    }

    /**
     * The code page of a phone ([LoginChecksumFragment][com.torlanix.module.login.checksum.LoginChecksumFragment]):
     * the phone with its country, what the code is for ([authType], an AuthPageType value), whether
     * the caller already sent the code ([forceUseOld]: the page uses that one), whether the day's SMS
     * are used up, and a flag that the callers set and the page carries as it is.
     */
    fun routeMeta(
        countryCode: String,
        aliasCode: String,
        countryProfileId: Int,
        phone: String,
        authType: String,
        forceUseOld: Boolean,
        isSmsOutOfLimit: Boolean,
        loginInfo: String,
        flag9: Boolean
    ): RouteMeta = NyRouter.build(PHONE_AUTH_ROUTE).withInfo {
        bundle = Bundle().apply {
            putString("countryCode", countryCode)
            putString("aliasCode", aliasCode)
            putInt("countryProfileId", countryProfileId)
            putString("phone", phone)
            putString("authType", authType)
            putBoolean("forceUseOld", forceUseOld)
            putBoolean("isSmsOutOfLimit", isSmsOutOfLimit)
            putString("loginInfo", loginInfo)
            putBoolean("flag9", flag9)
        }
    }
}
