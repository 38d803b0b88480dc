package ui.messages

/** Who is typing in the conversation now. */
sealed class TypingUser {
    object Nobody : TypingUser()

    data class User(val avatarUrl: String?) : TypingUser()
}
