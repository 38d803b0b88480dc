package app.activity.handlers

/**
 * Event asking to show the force logout dialog with the given message.
 */
data class ForceLogoutEvent(val message: String) {
    /**
     * Logs the event as ShowForceLogout together with its message.
     */
    override fun toString(): String = "ShowForceLogout(message=$message)"
}
