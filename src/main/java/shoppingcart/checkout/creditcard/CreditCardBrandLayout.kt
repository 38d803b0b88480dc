/*
 * Builds a full-width, content-height FlexboxLayout that wraps its children, nests it inside the
 * given brand view, and returns it so brand items can be added to it. Each call sets the brand
 * view to horizontal and adds a new layout to it.
 */
package shoppingcart.checkout.creditcard

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView

internal class CreditCardBrandLayout(
    private val context: Context,
    private val brandView: CreditCardBrandView,
) : () -> FlexboxLayout {
    override fun invoke(): FlexboxLayout {
        val layout = FlexboxLayout(context)
        layout.layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        brandView.orientation = LinearLayout.HORIZONTAL
        layout.alignItems = AlignItems.FLEX_START
        layout.alignContent = AlignContent.FLEX_START
        // Wrapping moves brand items onto a new line once a row is full, and the two start
        // alignments pack those lines and items toward the top.
        layout.flexWrap = FlexWrap.WRAP
        brandView.addView(layout)
        return layout
    }
}
