/*
 * Single-argument function that ignores its input and always returns null.
 */
package app.wallet.ui

object NullReturningLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
