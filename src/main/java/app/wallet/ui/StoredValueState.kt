package app.wallet.ui

import android.os.CountDownTimer
import androidx.compose.ui.graphics.ImageBitmap
import com.garravio.sdk.wallet.ErrorType
import com.garravio.sdk.wallet.StoredValueViewModel

/** The stored-value page's state as the first commit's pay-code group keeps it: the pay method's code shown. */
data class StoredValueState(val payCode: StoredValuePayMethodCode? = null)

/** A pay method's code: [code] ("" once it ended), its QR image, and [countdown], the time left once shown. */
data class StoredValuePayMethodCode(val code: String, val bitmap: ImageBitmap?, val countdown: String?)

/** The pay-code errors the stored-value page tells apart. */
enum class PayCodeError { GrantIncorrect, AccountWrong }

/** The name the pay-code group uses for [BarcodeType]. */
typealias CodeFormat = BarcodeType

/**
 * The stored-value pay code's countdown, as [CodeExpiryTimer] is the pay-in-store page's: after the
 * first 5 s the time left shows; when it runs out the code ends ("", no more polling), CodeExpired
 * is raised and a new code is asked for.
 */
class PollingTimer(
    private val durationMillis: Long,
    private val viewModel: StoredValueViewModel,
) : CountDownTimer(durationMillis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        val text = if (durationMillis - millisUntilFinished <= 5000L || seconds == 0L) null
            else if (seconds >= 60) String.format("%02d:%02d", seconds / 60, seconds % 60) else seconds.toString()
        update { it.copy(countdown = text) }
    }

    override fun onFinish() {
        viewModel.timer = null
        viewModel.pollingJob?.cancel()
        viewModel.pollingJob = null
        update { it.copy("", null, null) }
        viewModel.errorInfo.value = WalletErrorInfo(ErrorType.CodeExpired, null)
        viewModel.refreshStoredValue()
    }

    private fun update(change: (StoredValuePayMethodCode) -> StoredValuePayMethodCode) {
        val state = (viewModel.uiState.value ?: viewModel.defaultUiState)!!
        viewModel.uiState.value = state.copy(payCode = state.payCode?.let(change))
    }
}

/** The name the stored-value cards row uses for the member's stored-value card. */
typealias StoredValueCard = StoredCardCode
