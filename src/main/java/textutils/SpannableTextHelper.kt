package textutils

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Builds styled text: spans over appended text, and %s templates filled with styled arguments.
 */
object SpannableTextHelper {

    /** Appends text to builder with each span covering it. */
    @JvmStatic
    fun appendWithSpans(builder: SpannableStringBuilder, text: CharSequence, vararg spans: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return builder
    }

    /** The template with its %s placeholders replaced in turn by args, their spans kept. */
    @JvmStatic
    fun formatSpannable(template: CharSequence, vararg args: CharSequence): CharSequence {
        val result = SpannableStringBuilder(template)
        var from = 0
        for (arg in args) {
            val at = result.indexOf("%s", from)
            if (at < 0) break
            result.replace(at, at + 2, arg)
            from = at + arg.length
        }
        return result
    }
}
