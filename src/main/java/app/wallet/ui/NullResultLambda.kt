/*
 * Function that ignores its argument and always returns null.
 */
package app.wallet.ui

internal object NullResultLambda : (Any?) -> Any? {

    override fun invoke(paymentToken: Any?): Any? {
        return null
    }
}
