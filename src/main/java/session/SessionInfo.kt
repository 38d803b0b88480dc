package session

/** The member session a screen was opened with. */
class SessionInfo
