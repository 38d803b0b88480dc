package appstate

/** The app's current state: the store the member is shopping at (0: none chosen). */
class AppStateHolder private constructor() {
    var storeId: Int = 0

    fun currentStoreId(): Int = storeId

    companion object {
        private val instance = AppStateHolder()

        @JvmStatic
        fun getInstance(): AppStateHolder = instance

        /** The current store id. */
        @JvmStatic
        val valueHolder: Int
            get() = instance.storeId
    }
}
