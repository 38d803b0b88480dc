/*
 * Collects conversation screen states and, for each one, hands the renderer a
 * ConversationRenderingMapper bound to that state, so the rendering is rebuilt on every emission.
 */
package app.conversation2

import kotlinx.coroutines.flow.FlowCollector

class ConversationStateCollector(
    private val dependencies: ConversationScreenCoordinator,
    private val viewModel: ConversationScreenViewModel,
) : FlowCollector<ConversationScreenState> {
    override suspend fun emit(value: ConversationScreenState) {
        dependencies.conversationScreenRenderer.update(
            ConversationRenderingMapper(
                value,
                dependencies,
                viewModel
            )
        )
    }
}
