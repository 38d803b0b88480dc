package session

/** The member session a screen was opened with. */
data class SessionInfo(val memberId: String?)
