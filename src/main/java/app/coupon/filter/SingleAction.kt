/*
 * Function object that forwards each invoke to the wrapped action.
 */
package app.coupon.filter

class SingleAction(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
