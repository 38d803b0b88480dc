package notificationpermission

/** What the notification dialog asks: REQUEST asks to allow notifications. */
enum class PostNotificationMode {
    REQUEST,
}
