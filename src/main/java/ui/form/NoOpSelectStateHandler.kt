/*
 * A select-state callback that does nothing, shared through one companion instance.
 */
package ui.form

internal class NoOpSelectStateHandler : (FieldStyle.Select) -> Unit {

    override fun invoke(state: FieldStyle.Select) {
    }

    companion object {
        val instance = NoOpSelectStateHandler()
    }
}
