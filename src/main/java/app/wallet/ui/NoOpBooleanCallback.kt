/*
 * Boolean callback that ignores its argument, usable wherever a (Boolean) -> Unit must be supplied
 * but nothing should happen.
 */
package app.wallet.ui

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
