package app.share

import android.content.Context
import android.content.Intent

/** A share through the system share sheet: a title, a text and a link. */
class ShareRequest private constructor(
    val title: String?,
    val text: String?,
    val url: String?,
) {
    /** Opens the share sheet; nothing happens without a context. */
    fun share(context: Context?) {
        context ?: return
        val body = listOfNotNull(text?.takeIf { it.isNotEmpty() }, url?.takeIf { it.isNotEmpty() }).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            title?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            putExtra(Intent.EXTRA_TEXT, body)
        }
        context.startActivity(Intent.createChooser(send, title).apply {
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    class ShareRequestBuilder {
        var title: String? = null
        var text: String? = null
        var url: String? = null

        /** The text shared; the same as [text]. */
        var description: String?
            get() = text
            set(value) {
                text = value
            }

        /** The link shared; the same as [url]. */
        var link: String?
            get() = url
            set(value) {
                url = value
            }

        fun shareTitle(title: String?) = apply { this.title = title }

        fun shareUrl(url: String?) = apply { this.url = url }

        fun build() = ShareRequest(title, text, url)
    }
}
