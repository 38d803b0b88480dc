/*
 * Ties the ADD_TO_CART_TO_MAIN_APP event on the shoppingCartHandler channel to the given executor.
 * payloadParser turns the event's "$dp" entry into the AddToCartActionPayload type that executor
 * accepts.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 *  此為主App提供購物車入口 (shopping_cart的入口) 給有頭尾 的活動頁設計工具
 */
class AddToCartAction(
    override val executor: (payload: AddToCartActionPayload) -> Unit,
) : PlatformEventAction<AddToCartActionPayload> {

    override val channel: String = "shoppingCartHandler"
    override val eventName: String = "ADD_TO_CART_TO_MAIN_APP"
    /**
     * ignoreUnknownKeys lets fields other than id and view_type through without error, and
     * isLenient accepts loosely quoted JSON values.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    /**
     * Gives null when "$dp" is absent or is not a JsonElement, but an element that fails to decode
     * throws. Example: {"id":"123","extra":1} yields salePageId "123" and viewType null.
     */
    override val payloadParser: (payload: EventPayload) -> AddToCartActionPayload? = { these ->
        these.payload["\$dp"]?.let {
            (it as? JsonElement)?.let { JsonElement ->
                json.decodeFromJsonElement(AddToCartActionPayload.serializer(), JsonElement)
            }
        }
    }
}
