/*
 * Decides for every log entry whether to report it. Request and HTTP error events qualify when
 * LocationSettings is enabled and they are not silent; error-level entries and plain entries also
 * qualify. A report sends the sink's history, minus silent request events, plus the current entry
 * to Agatha, each formatted and tagged. It then appends a count entry to the sink and reports a
 * LogFilterException. Separately, every entry except a silent request event is written as debug
 * output.
 */
package shoppingcart.debug

import android.content.Context
import androidx.media3.common.p_2
import app.shop.util.ImageActionHandler
import com.torlanix.base.agatha.AgathaLogger
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import location.LocationSettings
import logging.LogEntry
import logging.LogFilter
import logging.LogLevel2
import logging.LogSink
import logtag.LogTagFormatter

// Reports important shopping cart logs, with the logs collected so far, to Agatha.
internal class ShoppingCartLogFilter(
    context: ShoppingCartV2Activity,
    private val logger: LogSink
) : LogFilter {
    /**
     * This is kept as a plain Context and is used only to obtain the Agatha logger instance.
     */
    private val context: Context = context

    override fun accept(log: LogEntry): Boolean {
        val needReportToAgatha = when (log) {
            is LogEntry.InterceptRequestEvent -> {
                LocationSettings.isEnabled() && !log.silent
            }
            is LogEntry.HttpErrorEvent -> {
                LocationSettings.isEnabled() && !log.silent
            }
            is LogEntry.ErrorLogEntry -> {
                log.level == LogLevel2.ERROR
            }
            is LogEntry.PlainLogEntry -> {
                true
            }
            else -> {
                false
            }
        }
        if (needReportToAgatha) {
            // The history is read before the current entry is appended, so the current entry
            // appears exactly once, at the end.
            val messageList = logger.entries
                .filterNot { it is LogEntry.InterceptRequestEvent && it.silent }
                .map { p_2.a(it).toString() }
                .map { it.appendAgathaTag() }
                .toMutableList()

            messageList.add(p_2.a(log).toString().appendAgathaTag())
            AgathaLogger.AgathaLoggerHolder.getInstance(AgathaLogger.AgathaLoggerHolder.INSTANCE, context)
                .sendLogs(messageList)
            val count = messageList.size
            // The count includes the current entry. For example, four kept history entries plus
            // the current one give CountLogEntry(5). The count entry joins the sink after the
            // send, so it appears in the next report's history.
            logger.add(LogEntry.CountLogEntry(count))
            ImageActionHandler.Holder.instance()
                .report(LogFilterException(p_2.a(log).toString()))
        }

        // Silent HTTP error events are still printed here; only silent request events are skipped.
        if (log !is LogEntry.InterceptRequestEvent || !log.silent) {
            val formattedLog = p_2.a(log).toString()
            ImageActionHandler.Holder.instance().debug("ShoppingCartV2: $formattedLog")
        }
        // This filter returns true for every entry and never drops a log.
        return true
    }

    private fun String.appendAgathaTag(): String = LogTagFormatter.Companion.format(this, "ShoppingCartV2")
}
