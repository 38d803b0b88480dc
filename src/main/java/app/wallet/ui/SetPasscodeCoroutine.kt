/*
 * Sends a passcode change through the repository's API, wrapping the confirmation with a fixed
 * true flag.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPasscodes

suspend fun WalletRepo.setPasscodeCoroutine(
    passcode: String,
    newPasscode: String,
    confirmation: String
) = apiProvider.api().setPasscode(
    passcode,
    newPasscode,
    WalletPasscodes(
        confirmation,
        true
    )
)
