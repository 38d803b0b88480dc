// Stand-in for the Garravio wallet SDK's payment bottom sheet (com.garravio.sdk.wallet), which no
// served package provides: only the members the app calls.
package com.garravio.sdk.wallet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaymentBottomSheet : BottomSheetDialogFragment() {
    /** Runs when the member closes the sheet. */
    var dismissCallback: (() -> Unit)? = null

    /** Runs when the member chooses to enter the passcode. */
    var passcodeAction: (() -> Unit)? = null
}
