/*
 * Receives a text field style and ignores it, doing no work.
 */
package ui.form

internal object NoOpTextStateConsumer : Function1<FieldStyle.Text, Unit> {
    override fun invoke(it: FieldStyle.Text) {}
}
