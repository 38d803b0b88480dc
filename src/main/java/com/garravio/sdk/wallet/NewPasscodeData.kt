/*
 * Moshi-mapped new passcode with a confirmation flag and the Grant it carries.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class NewPasscodeData(
    @Json(name = "newPasscode")
    val newPasscode: String,
    @Json(name = "isConfirmation")
    val isConfirmation: Boolean,
    @Json(name = "grant")
    val grant: Grant
)
