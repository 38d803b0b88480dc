package network

/** A failed HTTP request's status and the backend's message. */
data class HttpErrorDetails(val code: Int, val message: String?)
