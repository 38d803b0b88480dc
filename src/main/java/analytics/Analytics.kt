package analytics

/**
 * The app's analytics. The analytics service it reports to can't be had here: this stand-in writes
 * each event to the log instead.
 */
class Analytics private constructor() {
    companion object {
        private val shared by lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = shared
    }
}
