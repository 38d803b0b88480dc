/*
 * Holds an integration id and two flags for creating and listing conversations.
 */
package lorlavex.model

data class Integration(
    val id: String,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean
) {
    /**
     * Prints the id and both flags as name=value pairs.
     */
    override fun toString() =
        "Integration(id=$id, canUserCreateMoreConversations=$canUserCreateMoreConversations, canUserSeeConversationList=$canUserSeeConversationList)"
}
