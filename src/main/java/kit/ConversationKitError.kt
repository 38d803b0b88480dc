package kit

/** Failures of the messaging client itself (not of the server). */
sealed class ConversationKitError(message: String) : Throwable(message) {
    /** The action can't be done at the current access level (for example, no user yet). */
    object UnsupportedAction : ConversationKitError("This action is not supported in the current state")
}
