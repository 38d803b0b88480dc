package com.garravio.sdk.wallet

/** The passcode grant that the wallet backend hands out with a new passcode ([NewPasscodeData]). */
class Grant
