/*
 * Pulls an integer id from a URL, first from its path and then from its id query parameter.
 */
package app.util

import android.net.Uri
import java.util.regex.Pattern
import parsing.StringToIntParser

object UrlIdParser {
    @JvmStatic
    fun parseIdFromUrl(url: String): Int? {
        // runCatching turns any thrown exception into a null result.
        return runCatching {
            // Try parsing pattern like /123/
            val id = Uri.parse(url).let { uri ->
                val pattern = Pattern.compile("/(\\d+)/?")
                // For "/items/42/", find() returns group "42". With no digits in the path, the id
                // query parameter is tried.
                val matcher = pattern.matcher(uri.path ?: "")
                (if (matcher.find()) matcher.group(1)?.let(StringToIntParser::parseOrNull) else null)
                    // fallback: try query param id
                    ?: uri.getQueryParameter("id")?.let(StringToIntParser::parseOrNull)
            }
            id
        }.getOrNull()
    }
}
