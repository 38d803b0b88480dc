package cleanup

import io.reactivex.disposables.CompositeDisposable

/** Work that lives as long as the main screen; release() drops it when that screen is destroyed. */
class ResourceManager private constructor() {
    private val resources = CompositeDisposable()

    fun release() {
        resources.clear()
    }

    companion object {
        private val shared by lazy { ResourceManager() }

        @JvmStatic
        fun getInstance(): ResourceManager = shared
    }
}
