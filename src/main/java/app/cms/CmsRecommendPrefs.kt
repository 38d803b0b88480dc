package app.cms

import android.content.Context
import com.torlanix.R

/** Whether the CMS product modules show recommendations: the shop's setting, which the app keeps in its prefs. */
class CmsRecommendPrefs(private val context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.cms.recommend", Context.MODE_PRIVATE)

    var isEnabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, context.resources.getBoolean(R.bool.cms_recommend_enabled))
        set(value) {
            prefs.edit().putBoolean(KEY_ENABLED, value).apply()
        }

    private companion object {
        const val KEY_ENABLED = "isEnabled"
    }
}
