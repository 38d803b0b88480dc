/*
 * A Function0 callback that does nothing, for places needing a no-op action.
 */
package conversationslist

object NoOpAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {}
}
