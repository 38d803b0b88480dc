/*
 * Singleton callback that does nothing when invoked, usable where a function is required.
 */
package app.wallet.ui

private object NoOpCallbackC : () -> Unit {

    override fun invoke() {
    }

}
