package crm

import android.content.Context

/** Names the member levels (CRM tiers) that promotions are tagged with. */
object CrmLevelHelper {
    /** The level's name: its string crm_level_TAG when the app has one, else the tag itself. */
    @JvmStatic
    fun getLevelName(context: Context, tag: String): String {
        val id = context.resources.getIdentifier("crm_level_$tag", "string", context.packageName)
        return if (id != 0) context.getString(id) else tag
    }
}
