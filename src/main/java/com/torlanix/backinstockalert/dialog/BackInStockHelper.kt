package com.torlanix.backinstockalert.dialog

import android.content.Context
import android.util.Patterns
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.activity.handlers.AppGlobals
import com.google.gson.Gson
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Asks to be told by e-mail when the sale page's sold-out SKU is back in stock (app.ui.listener's
 * checkEmail and checkOverLimit run on it): with no notify e-mail yet, the back-in-stock dialog asks
 * for one; then the alert is subscribed on the backend.
 */
class BackInStockHelper(val context: Context, val salePageId: Int, val skuId: Int) {

    /** The app's preferences; the member is known to the app by its guid. */
    class Settings {
        private val prefs = AppGlobals.context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE)

        fun getString(key: String): String = prefs.getString(key, null) ?: ""

        val memberCode: String
            get() = getString("com.torlanix.app.guid")
    }

    class EmailNotification(val email: String?)

    class NotifySettings(val emailNotification: EmailNotification?)

    private class Count(val count: Int)

    /** The backend's back-in-stock calls. */
    class Api {
        private fun url(path: String) = AppConfig.getApiBaseUrl().toHttpUrl().newBuilder()
            .addPathSegments("api/shops/${AppConfig.getShopId()}/back-in-stock/$path")

        private fun <T> call(request: Request, type: Class<T>): T =
            TorlaNixApiClient.instance.okHttpClient().newCall(request).execute().use {
                if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                Gson().fromJson(it.body!!.string(), type)
            }

        suspend fun getNotifySettings(guid: String): NotifySettings? = withContext(Dispatchers.IO) {
            call(Request.Builder().url(url("notify-settings").addQueryParameter("guid", guid).build()).build(), NotifySettings::class.java)
        }

        suspend fun getSubscriptionCount(memberCode: String): Int = withContext(Dispatchers.IO) {
            call(Request.Builder().url(url("subscriptions/count").addQueryParameter("memberCode", memberCode).build()).build(), Count::class.java).count
        }

        suspend fun subscribe(salePageId: Int, skuId: Int, memberCode: String, email: String): Int = withContext(Dispatchers.IO) {
            val body = Gson().toJson(mapOf("salePageId" to salePageId, "skuId" to skuId, "memberCode" to memberCode, "email" to email))
            call(Request.Builder().url(url("subscriptions").build()).post(body.toRequestBody("application/json".toMediaType())).build(), Count::class.java).count
        }
    }

    val settings = Settings()
    val api = Api()

    /** The member's notify settings, once checkEmail has read them. */
    var notifySettings: NotifySettings? = null

    /** No notify e-mail yet: the dialog asks for one, and a valid one is subscribed. */
    fun notifyEmail(memberCode: String, displayName: String) {
        val activity = context as FragmentActivity
        val dialog = BackInStockAlertDialogFragment()
        dialog.listener = object : BackInStockAlertDialogFragment.BackInStockAlertListener {
            override fun onSubmit() {
                val email = dialog.emailField.text.toString().trim()
                when {
                    email.isEmpty() -> dialog.showEmailError(context.getString(R.string.back_in_stock_email_empty))
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> dialog.showEmailError(context.getString(R.string.back_in_stock_email_invalid))
                    else -> activity.lifecycleScope.launch {
                        if (notifyEmailWithLimit(memberCode, displayName, email)) dialog.dismiss()
                    }
                }
            }

            override fun onClose() {
                dialog.dismiss()
            }
        }
        dialog.show(activity.supportFragmentManager, "BackInStockAlertDialog")
    }

    /** Subscribes the alert to [email]; true when the backend took it. */
    suspend fun notifyEmailWithLimit(memberCode: String, displayName: String, email: String?): Boolean {
        val subscribed = try {
            api.subscribe(salePageId, skuId, memberCode, email.orEmpty())
            true
        } catch (e: IOException) {
            false
        }
        val message = if (subscribed) context.getString(R.string.back_in_stock_subscribed, displayName, email)
        else context.getString(R.string.back_in_stock_failed)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        return subscribed
    }
}
