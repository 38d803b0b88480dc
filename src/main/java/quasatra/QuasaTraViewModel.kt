package quasatra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp
import io.reactivex.disposables.CompositeDisposable
import repository.DesignCloudRepository

/** Loads the design cloud's init info; a failed load counts as unavailable, so the shop's own home page shows. */
class QuasaTraViewModel(private val repository: DesignCloudRepository) : ViewModel() {
    private val info = MutableLiveData<DCInitInfo?>()
    private val disposables = CompositeDisposable()

    val initInfo: LiveData<DCInitInfo?> = info

    fun loadInitInfo(app: QuasaTraApp) {
        disposables.add(
            repository
                .getInitInfo(app)
                .onErrorReturnItem(DCInitInfo(isAvailable = false, homePageMeta = null))
                .subscribe { info.value = it }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
