/*
 * Declares what an SdkProvider implementation offers: setup with the Application, a possibly null
 * access token, login and coupon dialogs that each take a follow-up callback, and its SdkConfig.
 */
package app.coupon2

import android.app.Application
import android.content.Context
import r4.SdkProvider

interface AlmeRioService: SdkProvider {
    fun init(application: Application)

    fun getAccessToken(): String?

    fun login(context: Context, subtitle: String, nextTask: () -> Unit)

    fun showCouponDialog(
        context: Context,
        subtitle: String,
        couponDialog: DiscountType,
        doNext: () -> Unit,
    )

    fun getSdkConfig(): SdkConfig
}
