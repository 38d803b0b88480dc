package conversationslist

/**
 * The incoming state is ignored; the result depends only on the constructor argument.
 */
internal class ResetStateLambda(
    private val state: ConversationsListScreenState,
) : (ConversationsListScreenState) -> ConversationsListScreenState {

    // Replaces the current state with a copy of the captured one.
    override fun invoke(it: ConversationsListScreenState): ConversationsListScreenState {
        return state.copy()
    }
}
