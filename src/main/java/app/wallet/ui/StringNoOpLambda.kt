/*
 * String callback that ignores its argument and does nothing.
 */
package app.wallet.ui

object StringNoOpLambda : Function1<String, Unit> {
    override fun invoke(it: String) {

    }
}
