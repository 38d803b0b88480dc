package brivanor.cardbind

/** The forgotten-card flow's request for its code step: the code was sent to [phone]. */
data class VerifyCodeRequest(val phone: String)
