/*
 * Another Int callback that ignores its argument and does nothing.
 */
package app.wallet.ui

object IntNoOpLambdaTwo : Function1<Int, Unit> {
    override fun invoke(p1: Int) {

    }
}
