package brivanor.cardbind

/**
 * A failed step of the forgotten-card flow: its [message] (null: the generic one), and whether the
 * flow closes once it has been shown ([shouldRefresh]); [type] tells the failures apart.
 */
data class ErrorMessageState(val shouldRefresh: Boolean, val type: Int, val message: String? = null)
