package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.ImageBitmap
import app.wallet.ui.PayOfflineCreditCardState
import app.wallet.ui.StoredValuePayCodeData
import com.garravio.sdk.wallet.data.paytype.PayType

/**
 * What the pay-in-store page shows of its pay code: the pay type, the code ("" once it expired),
 * its barcode, the countdown text of its refresh row and whether that row can be tapped, and the
 * footer of the pay type.
 */
data class PayCodeState(
    val payType: PayType,
    val carrierCode: String? = null,
    val barcode: ImageBitmap? = null,
    val codeText: String? = null,
    val refreshEnabled: Boolean = false,
    val storedValue: StoredValuePayCodeData? = null,
    val creditCard: PayOfflineCreditCardState? = null,
) {
    companion object {
        /** A copy of [state]: a field whose bit (1 shl its position) is set in [keep] keeps its value. */
        fun update(
            state: PayCodeState,
            payType: PayType?,
            carrierCode: String?,
            barcode: ImageBitmap?,
            codeText: String?,
            refreshEnabled: Boolean,
            storedValue: StoredValuePayCodeData?,
            creditCard: PayOfflineCreditCardState?,
            keep: Int,
        ): PayCodeState = PayCodeState(
            if (keep and 1 != 0) state.payType else payType!!,
            if (keep and 2 != 0) state.carrierCode else carrierCode,
            if (keep and 4 != 0) state.barcode else barcode,
            if (keep and 8 != 0) state.codeText else codeText,
            if (keep and 16 != 0) state.refreshEnabled else refreshEnabled,
            if (keep and 32 != 0) state.storedValue else storedValue,
            if (keep and 64 != 0) state.creditCard else creditCard,
        )
    }
}
