/*
 * A zero-argument action whose invocation does nothing at all, ever.
 */
package ui.form

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
