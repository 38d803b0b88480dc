/*
 * Binds the detail view's ticket layout, from background and cover through category, times, range,
 * texts and exchange info, then shows the given view.
 */
package app.coupon

import android.view.View

class CouponTicketAction private constructor(
    val type: Int,
    val target: Any,
) : CouponAction {

    constructor(view: CouponDetailView) : this(0, view)

    /**
     * This constructor stores a String target, which toString returns. Because run casts target to
     * CouponDetailView, run works only on instances built with the view constructor.
     */
    constructor(name: String) : this(1, name)

    override fun run(view: View) {
        val target = target as CouponDetailView
        val ticketView = target.couponTicketView
        target.bindTicketView(ticketView)

        target.showBackgroundImage(true)
        target.showBackgroundMask(true)

        target.bindCoverImage()
        target.bindCoverTitle()
        // Collapsed before the category, time and text sections are bound.
        target.isExpanded = false

        target.bindCategory()
        target.bindCategoryTag()

        target.bindStartTime()
        target.bindUsagePeriod(true)

        target.bindUseRange()

        target.bindDescription()
        target.bindNotice()
        target.bindBenefitInfo()
        target.bindFooter()

        target.bindExchangeInfo()

        target.showView(view)
    }

    override fun toString(): String = when (type) {
        1 -> target as String

        else -> super.toString()
    }
}
