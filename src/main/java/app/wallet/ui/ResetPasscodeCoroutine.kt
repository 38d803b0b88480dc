/*
 * Suspending call that resets the passcode through the wallet API. It sends the new passcode with
 * true, and the old passcode wrapped in OldPasscodeBody.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.OldPasscodeBody
import com.garravio.sdk.wallet.PasscodeRequest

suspend fun resetPasscodeCoroutine(repo: WalletRepo, t: String, passcodeResetIntentId: String, passcode: String, oldPasscode:String) =
    repo.apiClient.walletApi().resetPasscode(
        t,
        passcodeResetIntentId,
        PasscodeRequest(
            passcode, true,
            oldPasscode = OldPasscodeBody(oldPasscode)
        )
    )
