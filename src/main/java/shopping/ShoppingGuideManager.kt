package shopping

/** Holds the loader of the shopping guide; the main screen asks it to load on start. */
class ShoppingGuideManager private constructor() {
    fun interface Loader {
        fun load()
    }

    var loader: Loader? = null

    companion object {
        private val shared by lazy { ShoppingGuideManager() }

        @JvmStatic
        fun getInstance(): ShoppingGuideManager = shared
    }
}
