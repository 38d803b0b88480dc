/*
 * Colours a run of text as a non-underlined blue link and runs the `onClick` callback of the given
 * hint data when tapped.
 */
package app.brivanor.viewholder

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import memberzonedata.LineBindingHintData

class ClickableLinkSpan(val data: LineBindingHintData) : ClickableSpan() {
    override fun onClick(widget: View) {
        data.onClick.invoke()
    }

    /**
     * Fixes the link colour regardless of the text view's own colour.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            color = Color.parseColor("#0279FF")
            isUnderlineText = false
        }
    }
}
