/*
 * Decoded "$dp" fields for checkout. The null defaults let partial objects decode.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckoutActionPayload(
    @SerialName("id")
    val salePageId: String? = null,
    @SerialName("view_type")
    val viewType: String? = null,

)
