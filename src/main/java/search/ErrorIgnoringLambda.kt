/*
 * Maps any error to an empty list and discards the throwable.
 */
package search

object ErrorIgnoringLambda : (Throwable) -> List<Nothing> {
    override fun invoke(it: Throwable): List<Nothing> = emptyList()
}
