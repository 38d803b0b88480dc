/*
 * Wraps another zero-argument action and runs it on each invocation.
 */
package ui.form

internal class UnitActionLambda(private val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
