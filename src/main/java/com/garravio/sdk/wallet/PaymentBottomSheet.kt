// The wallet's payment bottom sheet: only the members the app calls.
package com.garravio.sdk.wallet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaymentBottomSheet : BottomSheetDialogFragment() {
    /** Runs when the member closes the sheet. */
    var dismissCallback: (() -> Unit)? = null

    /** Runs when the member chooses to enter the passcode. */
    var passcodeAction: (() -> Unit)? = null
}
