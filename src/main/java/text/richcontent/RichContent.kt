package text.richcontent

import androidx.core.text.HtmlCompat

/** The shop's rich content (HTML markup) as styled text. */
fun String.replaceRichContent(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
