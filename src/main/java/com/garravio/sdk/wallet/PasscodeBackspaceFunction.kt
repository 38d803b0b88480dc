/*
 * Removes the last passcode character when backspace is pressed.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.PasscodeViewModel

class PasscodeBackspaceFunction(private val viewModel: PasscodeViewModel) : () -> Unit {
    override fun invoke() {
        val passcode = viewModel.passcode.value
        // A null, empty or six-plus-character passcode stays unchanged.
        if (passcode.isNullOrEmpty() || passcode.length >= 6) return
        viewModel.passcode.value = passcode.dropLast(1)
    }
}
