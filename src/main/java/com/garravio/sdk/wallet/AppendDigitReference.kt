package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeSubmitLambda
import com.garravio.sdk.wallet.PasscodeViewModel

internal class AppendDigitReference(private val receiver: PasscodeViewModel): (String) -> Unit {
    /**
     * A null passcode counts as empty, and digits entered past six characters are dropped.
     */
    override fun invoke(p1: String) {
        val submitPasscode = PasscodeSubmitLambda(receiver)
        val passcode = receiver.passcode
        val value = passcode.value ?: ""

        // A passcode holds at most six digits; it is submitted once the sixth one is entered
        if (value.length < 6)
        {
            passcode.value = value + p1
            val passcodeLength = receiver.passcodeLength.value
            if (passcodeLength != null && passcodeLength == 6)
            {
                // The value was just assigned, so this check cannot fail.
                submitPasscode(requireNotNull(passcode.value))
            }
        }
    }
}
