package settings

/** The messaging integration the screens work for. */
data class MessagingSettings(val integrationId: String)
