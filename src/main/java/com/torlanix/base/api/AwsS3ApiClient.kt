package com.torlanix.base.api

import com.torlanix.retrofit.TorlaNixApiClient
import okhttp3.Request

/** Reads files the shop keeps in its file storage, by their full URL. */
object AwsS3ApiClient {
    /** The text of the shop-information file at [url], or null when the storage answers without one. Blocks. */
    @JvmStatic
    fun getShopInfoContent(url: String): String? {
        val request = Request.Builder().url(url).get().build()
        TorlaNixApiClient.instance.okHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code} for $url")
            return response.body?.string()
        }
    }
}
