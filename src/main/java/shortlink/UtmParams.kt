package shortlink

import android.net.Uri

/** The campaign tags (utm_source, utm_medium, utm_campaign) put on a shared link. */
data class UtmParams(val utmSource: String?, val utmMedium: String?, val utmCampaign: String?) {
    /** [link] with the tags that are given. */
    fun appendTo(link: String): String {
        val builder = Uri.parse(link).buildUpon()
        utmSource?.let { builder.appendQueryParameter("utm_source", it) }
        utmMedium?.let { builder.appendQueryParameter("utm_medium", it) }
        utmCampaign?.let { builder.appendQueryParameter("utm_campaign", it) }
        return builder.build().toString()
    }
}
