/*
 * Passes a log entry when it has no URL, or when its URL host ends with one of the configured
 * domains, ignoring case; any other entry is rejected.
 */
package shoppingcart.debug

import android.net.Uri
import sj.LogEntry
import logging.LogFilter

/**
 * LogFilter for filtering logs with particular cookie domains.
 */
internal class CookieDomainLogFilter(private val cookieDomainList: List<String>) : LogFilter {
    override fun accept(log: LogEntry): Boolean {
        val url = when (log) {
            is LogEntry.InterceptRequestEvent -> {
                Uri.parse(log.url)
            }
            is LogEntry.HttpErrorEvent -> {
                Uri.parse(log.url)
            }
            else -> null
        }
        // Only request events and HTTP error events yield a URL, so every other entry passes here.
        if (url == null) {
            return true
        }

        cookieDomainList.forEach {
            // Empty domains are skipped because every host ends with an empty string. A host such
            // as api.shop.test matches shop.test, and so does myshop.test, because no dot boundary
            // is checked.
            if (it.isNotEmpty() && url.host?.let { host -> host.endsWith(it, true) } == true) {
                return true
            }
        }

        return false
    }
}
