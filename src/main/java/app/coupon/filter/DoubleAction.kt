/*
 * Function object that runs first and then second, in that order.
 */
package app.coupon.filter

class DoubleAction(private val first: () -> Unit, private val second: () -> Unit) : () -> Unit {

    override fun invoke() {
        first.invoke()
        second.invoke()
    }
}
