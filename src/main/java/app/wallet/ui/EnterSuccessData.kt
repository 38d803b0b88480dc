/*
 * Pairs a grant that may be absent with the entered passcode.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Grant

data class EnterSuccessData(
    val grant: Grant?,
    val passcode: String
)
