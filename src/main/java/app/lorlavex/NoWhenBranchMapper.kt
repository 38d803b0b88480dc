/*
 * Handles unmapped action results by throwing NoWhenBranchMatchedException on every invocation,
 * adding nothing to the builder.
 */
package app.lorlavex

class NoWhenBranchMapper(private val state: ActionResult.Unmapped) :
    (LorlaVexEventBuilder) -> Unit {

    override fun invoke(builder: LorlaVexEventBuilder) {
        throw NoWhenBranchMatchedException()
    }
}
