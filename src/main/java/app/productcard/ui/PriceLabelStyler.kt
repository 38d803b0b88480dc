/*
 * Styles a pair of price TextViews from a PriceInfo, swapping their roles by displayType. The view
 * showing the current price gets 14dp, non-struck text in a theme money color. The view showing
 * the suggested price gets 11dp, struck-through text in cms_color_black_40. A null view is
 * skipped, and the companion helpers pick the money color and hide a view whose text is null.
 */
package app.productcard.ui

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import h6.AppTheme
import h6.ThemeColorKey
import h6.ViewUtil
import res.ColorRes
import pv.z_2
import vl.PriceDisplayType
import vl.PriceInfo

class PriceLabelStyler(
    val firstView: TextView?,
    val secondView: TextView?,
    val priceInfo: PriceInfo
) {
    /**
     * True only when suggestPrice is non-null and z_2.M returns false for it; this decides which
     * theme color the current price receives.
     */
    val hasSuggestPrice = priceInfo.suggestPrice.let { !(it == null || z_2.M(it)) }

    fun applyTextStyle() {
        firstView?.apply {
            ellipsize = TextUtils.TruncateAt.END
            minLines = 1
            maxLines = 1

            // Any displayType other than these two leaves this view's size, color and text
            // untouched, though the single-line ellipsizing above still applies.
            when (priceInfo.displayType) {
                PriceDisplayType.PriceFirst -> {
                    ViewUtil.setStrikeThrough(this, false)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    setTextColor(resolveTextColor(this, hasSuggestPrice))
                    setTextOrInvisible(this, priceInfo.price)
                }
                PriceDisplayType.SuggestPriceFirst -> {
                    ViewUtil.setStrikeThrough(this, true)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                    setTextColor(context.getColor(ColorRes.cms_color_black_40))
                    setTextOrInvisible(this, priceInfo.suggestPrice)
                }
                else -> {}
            }
        }

        secondView?.apply {
            ellipsize = TextUtils.TruncateAt.END
            minLines = 1
            maxLines = 1

            // This mirrors the first view: for PriceFirst this view shows the struck suggested
            // price, and for SuggestPriceFirst it shows the current price.
            when (priceInfo.displayType) {
                PriceDisplayType.PriceFirst -> {
                    ViewUtil.setStrikeThrough(this, true)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                    setTextColor(context.getColor(ColorRes.cms_color_black_40))
                    setTextOrInvisible(this, priceInfo.suggestPrice)
                }
                PriceDisplayType.SuggestPriceFirst -> {
                    ViewUtil.setStrikeThrough(this, false)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    setTextColor(resolveTextColor(this, hasSuggestPrice))
                    setTextOrInvisible(this, priceInfo.price)
                }
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun resolveTextColor(view: TextView, isDiscounted: Boolean): Int {
            val theme: AppTheme = AppTheme.getInstance()
            // With a suggested price, the theme is asked for discountMoneyColor with moneyColor as
            // the second key; otherwise getMoneyColor is used. Both calls receive
            // cms_color_regularRed as their first argument.
            return if (isDiscounted) {
                theme.getThemeColor(
                    view.resources.getColor(ColorRes.cms_color_regularRed),
                    ThemeColorKey.discountMoneyColor.name,
                    ThemeColorKey.moneyColor.name
                )
            } else {
                theme.getMoneyColor(view.resources.getColor(ColorRes.cms_color_regularRed))
            }
        }

        // A null text keeps the view's space but hides it.
        @JvmStatic
        fun setTextOrInvisible(textView: TextView, text: String?) {
            if (text != null) {
                textView.visibility = View.VISIBLE
                textView.text = text
            } else {
                textView.visibility = View.INVISIBLE
            }
        }
    }
}
