/*
 * Zero-argument callback that does nothing when invoked.
 */
package app.wallet.ui

object UnitNoOpLambda : Function0<Unit> {
    override fun invoke() {

    }
}
