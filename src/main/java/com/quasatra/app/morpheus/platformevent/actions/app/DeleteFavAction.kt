/*
 * Ties DELETE_ID_TO_MAIN_APP on the productCollectModify channel to an executor that takes a
 * product id string. The id is read straight from the "$dp" object without a serializer.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 *  此為從有頭尾的活動頁設計工具嵌入的component連動刪除主App中的商品收藏
 */
class DeleteFavAction(
    override val executor: (productId: String) -> Unit,
) : PlatformEventAction<String> {

    override val channel: String = "productCollectModify"
    override val eventName: String = "DELETE_ID_TO_MAIN_APP"
    /**
     * Gives null if "$dp" is absent or not an object, or if id is missing, an object or an array.
     * A numeric id 42 comes back as the string "42".
     */
    override val payloadParser: (payload: EventPayload) -> String? = { these ->
        these.payload["\$dp"]?.let {
            (it as? JsonObject)?.let { JsonObject ->
                (JsonObject.get("id") as? JsonPrimitive)?.let { JsonPrimitive -> JsonPrimitive.content }
            }
        }
    }

}
