/*
 * Int callback that ignores its argument, usable wherever an (Int) -> Unit must be supplied but
 * nothing should happen.
 */
package app.wallet.ui

internal object NoOpIntCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
