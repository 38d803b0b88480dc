/*
 * Maps form field kinds to the type strings that toField matches against.
 */
package zendesk.conversationkit.android.model

internal enum class FieldType(internal val value: String) {
    TEXT("text"),
    EMAIL("email"),
    SELECT("select");

    companion object
}
