package lorlavex.model

/** The activities a participant reports: typing and reading. */
enum class ActivityData(private val type: String) {
    TYPING_START("typing:start"),
    TYPING_STOP("typing:stop"),
    CONVERSATION_READ("conversation:read");

    /** The wire name of the activity. */
    fun getType(): String = type

    companion object {
        fun fromType(type: String?): ActivityData? = entries.firstOrNull { it.type == type }
    }
}
