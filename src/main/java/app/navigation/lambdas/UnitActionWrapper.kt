/*
 * Wraps a no-argument action as a function object that just runs it.
 */
package app.navigation.lambdas

internal class UnitActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
