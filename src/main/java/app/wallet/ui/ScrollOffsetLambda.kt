/*
 * Formats a countdown Long with formatTime and writes it into resendCountdown. It starts from the
 * initial UI state when no state is set yet.
 */
package app.wallet.ui

import app.wallet.ui.VerificationViewModel

class ScrollOffsetLambda(
    private val viewModel: VerificationViewModel<UiEvent, UiEvent>
) : Function1<Long, Unit> {
    override fun invoke(value: Long) {
        val holder = viewModel.stateHolder()
        val uiState = holder.uiState
        uiState.value = (uiState.value ?: holder.initialUiState).copy(resendCountdown = value.formatTime())
    }
}
