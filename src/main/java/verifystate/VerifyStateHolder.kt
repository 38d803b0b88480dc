package verifystate

import app.cms.RetryListener

/** Who is told that a phone verification's code is asked for again. */
class VerifyStateHolder private constructor() {
    var listener: RetryListener? = null

    companion object {
        private val instance = VerifyStateHolder()

        @JvmStatic
        fun getInstance(): VerifyStateHolder = instance
    }
}
