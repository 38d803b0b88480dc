/*
 * Ties the CHECKOUT_TO_MAIN_APP event to the executor on the same shoppingCartHandler channel the
 * add-to-cart action uses, so only the event name tells the two apart. payloadParser decodes "$dp"
 * into a CheckoutActionPayload.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 *  此為主App提供checkout入口 (shopping_cart的入口) 給有頭尾的活動頁設計工具
 */
class CheckoutAction(
    override val executor: (payload: CheckoutActionPayload) -> Unit,
) : PlatformEventAction<CheckoutActionPayload> {

    override val channel: String = "shoppingCartHandler"
    override val eventName: String = "CHECKOUT_TO_MAIN_APP"
    /**
     * The parser uses this decoder, so unknown keys are skipped and unquoted values are tolerated.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    /**
     * An absent or non-JsonElement "$dp" gives null, while a malformed element throws a
     * serialization exception. Example: {} yields both fields null.
     */
    override val payloadParser: (payload: EventPayload) -> CheckoutActionPayload? = { these ->
        these.payload["\$dp"]?.let {
            (it as? JsonElement)?.let { JsonElement ->
                json.decodeFromJsonElement(CheckoutActionPayload.serializer(), JsonElement)
            }
        }
    }

}
