package app.activity.handlers

/**
 * Event asking to show the blur notify dialog.
 */
object AppShellStability
