package session

import android.content.Context

/** The member session a screen was opened with, and the screen's [context] it shows its notices in. */
class SessionInfo(val context: Context)
