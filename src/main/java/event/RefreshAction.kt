package event

/** A one-off screen event carrying [value]. */
class RefreshAction<out T>(val value: T)
