package settings

/**
 * The messaging integration the screens work for; the conversations list's header (title,
 * description, logo) and the name and avatar its rows show for the shop.
 */
data class MessagingSettings(
    val integrationId: String,
    val title: String = "",
    val description: String = "",
    val logoUrl: String = "",
    val name: String = title,
    val avatarUrl: String = logoUrl,
)
