/*
 * Fills the coupon detail view for a shipping coupon: category, shipping text, a limitation item,
 * the shipping method, usage period, a fixed use-range text, description, notice and footer. It
 * then hides the points info and shows the given view.
 */
package app.coupon

import android.view.View
import app.coupon.dialog.CouponTextFormatter
import app.coupon.res.CouponStringRes
import app.price.PriceFormatter
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import java.math.BigDecimal

class ShippingCouponBinder(val mView: CouponDetailView) : CouponAction {

    override fun run(view: View) {
        val detailView = mView
        detailView.isExpanded = false

        detailView.bindCategory()
        detailView.bindCategoryTag()

        detailView.bindShippingDescription()

        val context = detailView.context
        val formatter = CouponTextFormatter(context)

        val title = detailView.context.getString(CouponStringRes.detail_item_title_limitation)
        val description = formatter.format(detailView.coupon)
        val coupon = detailView.coupon
        // A null coupon or a missing maximum gives zero, which suppresses the upper-bound line.
        val maxDiscountLimit = coupon?.getECouponMaxDiscountLimit() ?: BigDecimal.ZERO

        var limit = ""
        // The cap line is added only for percent-based free shipping with a positive maximum. For
        // example, a maximum of 50 puts a compact price string into the limit text, while 0 leaves
        // limit empty.
        if (ShippingCouponDiscountType.from(coupon?.shippingDiscountType) == ShippingCouponDiscountType.FreeShippingByPercent &&
            maxDiscountLimit > BigDecimal.ZERO
        ) {
            limit = context.getString(
                CouponStringRes.coupon_shipping_coupon_upper_bound_limit,
                PriceFormatter.from(maxDiscountLimit).apply { isCompact = true }.toString()
            )
        }

        // The limit, when present, goes on its own line below the formatted description.
        detailView.addDetailItem(
            if (limit.isEmpty()) description else "$description\n$limit",
            title
        )

        val shippingMethodTitle = detailView.context.getString(CouponStringRes.coupon_detail_page_shipping_method)
        // The coupon!! throws here if no coupon is bound, even though the reads above allow a null
        // coupon.
        detailView.addDetailItem(
            detailView.coupon!!.shippingMethod,
            shippingMethodTitle
        )

        detailView.bindUsagePeriod(false)

        val useRangeTitle = detailView.context.getString(CouponStringRes.detail_item_title_use_range)
        // For shipping coupons the use range is always a fixed string rather than coupon data.
        detailView.addDetailItem(
            detailView.context.getString(CouponStringRes.coupon_detail_item_content_shipping_coupon_use_range),
            useRangeTitle
        )

        detailView.bindDescription()
        detailView.bindNotice()
        detailView.bindFooter()

        // Points info is hidden for shipping coupons.
        detailView.pointInfoView.visibility = View.GONE

        detailView.showView(view)
    }
}
