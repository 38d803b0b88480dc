package eg

/** The permission request that is waiting for its answer. */
object PermissionManager {
    fun interface Handler {
        fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    }

    @JvmStatic
    var handler: Handler? = null
}
