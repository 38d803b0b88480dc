/*
 * Receives a list of nullable values and does nothing with it.
 */
package ui.form

internal object NoOpListConsumer : Function1<List<Any?>, Unit> {
    override fun invoke(options: List<Any?>) {}
}
