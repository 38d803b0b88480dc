package session

/**
 * Whether a member is signed in. Sign-in can't be had here: this stand-in keeps the state in
 * memory, signed in from the start.
 */
object SessionState {
    @JvmStatic
    var signedIn = true

    @JvmStatic
    fun isLoggedIn(): Boolean = signedIn
}
