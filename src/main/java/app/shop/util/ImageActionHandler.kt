// Stand-in for the crash reporter (outside code, not rebuilt here): it keeps the custom keys and log lines.
package app.shop.util

import ig.LogMessage

class ImageActionHandler private constructor() {
    class Crashlytics {
        val keys = LinkedHashMap<String, Any>()

        fun setCustomKey(key: String, value: Boolean) {
            keys[key] = value
        }
    }

    val crashlytics = Crashlytics()
    val lines = ArrayList<String>()

    fun log(message: LogMessage) {
        lines.add(message.message)
    }

    companion object {
        private val instance = ImageActionHandler()

        @JvmStatic
        fun getInstance() = instance
    }
}
