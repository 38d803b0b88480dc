/*
 * Target of the "$dp" decode. Both fields default to null, so a missing id or view_type still
 * decodes.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddToCartActionPayload(
    @SerialName("id")
    val salePageId: String? = null,
    @SerialName("view_type")
    val viewType: String? = null,

)
