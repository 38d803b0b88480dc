package com.garravio.sdk.wallet

/** The passcode page's view model, which app.wallet.ui's passcode pieces name in their own package. */
typealias PasscodeViewModel = app.wallet.ui.PasscodeViewModel
