/*
 * Maps the two participant kinds to the wire strings held in value.
 */
package zendesk.conversationkit.android.model

enum class ActorType(internal val value: String) {
    USER("appUser"),
    BUSINESS("appMaker");

    companion object
}
