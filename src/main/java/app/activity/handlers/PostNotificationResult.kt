package app.activity.handlers

/** The request to allow notifications is due. */
object PostNotificationResult
