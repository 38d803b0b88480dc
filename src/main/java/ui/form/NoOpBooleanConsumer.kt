/*
 * Takes one Boolean value and ignores it, returning Unit immediately.
 */
package ui.form

internal object NoOpBooleanConsumer : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}
