/*
 * Turns a REST action DTO into a MessageAction by matching its type string against the ActionType
 * values. Unknown types give null. Each branch fills missing optional DTO fields with defaults: an
 * empty string, an empty metadata map, false, or a zero amount.
 */
package zendesk.conversationkit.android.model

import lorlavex.model.OfferType
import zendesk.conversationkit.android.internal.rest.model.MessageActionDto

internal fun MessageActionDto.toMessageAction(): MessageAction? {
    // firstOrNull gives null when no constant's value equals type, so the when returns null and
    // the action is dropped.
    return when (ActionType.values().firstOrNull { it.value == type }) {
        null -> null
        // Only a state of exactly "paid" gives PAID; any other state, including null, counts as
        // OFFERED.
        ActionType.BUY -> MessageAction.Buy(
            id,
            metadata ?: emptyMap(),
            text ?: "",
            uri ?: "",
            amount ?: 0,
            currency ?: "",
            if (state == "paid") OfferType.PAID else OfferType.OFFERED,
        )
        ActionType.LINK -> MessageAction.Link(
            id,
            metadata ?: emptyMap(),
            text ?: "",
            uri ?: "",
            default ?: false
        )
        ActionType.LOCATION_REQUEST -> MessageAction.LocationRequest(
            id,
            metadata ?: emptyMap(),
            text ?: ""
        )
        // The last Postback argument is always false, whatever the DTO holds.
        ActionType.POSTBACK -> MessageAction.Postback(
            id,
            metadata ?: emptyMap(),
            text ?: "",
            payload ?: "",
            false
        )
        // iconUrl passes through as is and may be null. Metadata comes last here, unlike the other
        // branches.
        ActionType.REPLY -> MessageAction.Reply(
            id,
            text ?: "",
            iconUrl,
            payload ?: "",
            metadata ?: emptyMap()
        )
        ActionType.SHARE -> MessageAction.Share(
            id,
            metadata ?: emptyMap()
        )
        ActionType.WEBVIEW -> MessageAction.WebView(
            id,
            metadata ?: emptyMap(),
            text ?: "",
            uri ?: "",
            fallback ?: "",
            default ?: false
        )
    }
}
