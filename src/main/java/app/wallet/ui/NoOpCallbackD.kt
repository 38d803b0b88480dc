/*
 * Singleton callback with an empty body, so invoking it has no effect.
 */
package app.wallet.ui

private object NoOpCallbackD : () -> Unit {

    override fun invoke() {
    }

}
