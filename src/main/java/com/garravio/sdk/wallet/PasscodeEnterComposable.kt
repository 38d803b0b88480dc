/*
 * Hands the message and passcode state straight to PasscodeEnterScreen.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.Composable
import app.wallet.ui.PasscodeEnterScreen

@Composable
fun PasscodeEnterComposable(
    message: Int,
    passcodeState: PasscodeEnterState
) {
    PasscodeEnterScreen(message, passcodeState)
}
