/*
 * Shared no-op function object, usable wherever an action must do nothing.
 */
package app.wallet.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // empty
    }
}
