/*
 * Enum with one constant, AI, and an empty companion object.
 */
package zendesk.conversationkit.android.model

enum class AiAuthor {
    AI;

    companion object
}
