package app.activity.handlers

/** The screenshot-detection notice is due. */
object ScreenshotRequestResult
