/*
 * Counts down a pay code's lifetime in one-second ticks and writes each tick's display state into
 * the view model's payCodeStateData. Both callbacks start from payCodeState, falling back to
 * defaultPayCodeState, and the !! throws if both are null. When the count ends, the state is
 * updated once more, codeTimer is cleared, a CodeExpired error event is posted and onCodeExpired
 * is called, in that order.
 */
package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.ErrorCode
import com.garravio.sdk.wallet.PayCodeState
import com.garravio.sdk.wallet.PayOfflineViewModel

internal class CodeExpiryTimer(
    private val durationMillis: Long,
    private val viewModel: PayOfflineViewModel
) : CountDownTimer(durationMillis, 1000L) {

    override fun onFinish() {
        val currentState =
            (this.viewModel.payCodeState.value ?: this.viewModel.defaultPayCodeState)!!
        this.viewModel.payCodeStateData.value = PayCodeState.update(
            currentState,
            null,
            "",
            null,
            null,
            false,
            null,
            null,
            97
        )
        this.viewModel.codeTimer = null
        this.viewModel.errorEvent.value = WalletErrorInfo(
            info = ErrorCode.CodeExpired,
            walletErrorCode = null
        )
        this.viewModel.onCodeExpired()
    }

    override fun onTick(millisUntilFinished: Long) {
        val currentState =
            (this.viewModel.payCodeState.value ?: this.viewModel.defaultPayCodeState)!!
        // Elapsed time is measured against the constructor's duration: 60000 total with 54000 left
        // gives 6000.
        val elapsed = this.durationMillis - millisUntilFinished

        // The remaining time is only shown once more than five seconds have passed.
        if (elapsed > 5000L) {
            // Integer division truncates: 54999 ms left gives 54 seconds, 0 minutes and the plain
            // text "54". 125000 ms gives 2 minutes, 5 seconds and "02:05". Under 1000 ms gives
            // null.
            val secondsLeft = millisUntilFinished / 1000
            val minutesLeft = secondsLeft / 60
            val displaySeconds = secondsLeft % 60
            val formattedText = when {
                secondsLeft == 0L -> null
                minutesLeft > 0L -> {
                    val args = arrayOf<Any>(minutesLeft, displaySeconds)
                    String.format("%02d:%02d", *args)
                }
                else -> secondsLeft.toString()
            }
            this.viewModel.payCodeStateData.value = PayCodeState.update(
                currentState,
                null,
                null,
                null,
                formattedText,
                true,
                null,
                null,
                103
            )
        } else {
            // During the first five seconds no text is set and the flag passed is false.
            this.viewModel.payCodeStateData.value = PayCodeState.update(
                currentState,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                103
            )
        }
    }

}
