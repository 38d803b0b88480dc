/*
 * Takes a single string and ignores it, doing nothing at all.
 */
package ui.form

internal object NoOpStringConsumer : Function1<String, Unit> {
    override fun invoke(value: String) {}
}
