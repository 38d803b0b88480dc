package sidebar

import com.google.gson.JsonParser
import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import okhttp3.Request

/** The shop's layout templates of a layout key (GET api/shops/{shopId}/layout-templates/{key}). */
object CustomUIPage {
    class Templates(private val json: String) {
        /** The templates as a list of plain objects (maps, lists, strings, numbers). */
        fun toListObject(): List<Any?> =
            JsonParser.parseString(json).asJsonArray.map { com.google.gson.Gson().fromJson(it, Any::class.java) }
    }

    fun getCustomLayoutTemplatesByLayoutKeySuspend(shopId: Int, key: String?, refresh: Boolean): Templates {
        val url = AppConfig.getApiBaseUrl() + "api/shops/$shopId/layout-templates/${key.orEmpty()}?refresh=$refresh"
        val request = Request.Builder().url(url).build()
        TorlaNixApiClient.instance.okHttpClient().newCall(request).execute().use { response ->
            check(response.isSuccessful) { "layout templates: HTTP ${response.code}" }
            return Templates(response.body!!.string())
        }
    }
}
