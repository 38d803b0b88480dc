package app.coupon

/** After a coupon is collected and the member confirms: the detail loads again with the member's coupon. */
class CollectConfirmAction(val view: CouponDetailView) : () -> Unit {
    override fun invoke() {
        view.presenter?.loadDetail()
    }
}
