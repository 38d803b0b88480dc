/*
 * When invoked, reports the Coupon selection type to the given callback.
 */
package app.wallet.ui

internal class CouponSelectedAction(private val onSelected: (SelectionType) -> Unit) : () -> Unit {

    override fun invoke() {
        this.onSelected.invoke(SelectionType.Coupon)
    }

}
