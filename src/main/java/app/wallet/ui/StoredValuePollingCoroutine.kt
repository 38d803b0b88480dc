/*
 * Polls the view model's UI state and re-requests its pay code as a QR code.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueViewModel
import kotlinx.coroutines.delay

internal class StoredValuePollingCoroutine(
    private val owner: StoredValueViewModel,
) {
    // Refreshes the current pay code every three seconds.
    suspend fun poll() {
        // The loop never ends on its own; cancelling the calling coroutine stops it at delay.
        while (true) {
            delay(3_000)
            // Skipped while state, payCode or code is null.
            owner.uiState.value?.payCode?.code?.let { barcode ->
                owner.requestPayCode(barcode, CodeFormat.QRCode)
            }
        }
    }
}
