/*
 * Loads the shop's stores on an IO thread and publishes them on the main thread into stores, or
 * the failure into error. Each retry clears error first, and onCleared disposes any load still
 * running.
 */
package com.torlanix.module.coupon.uiv2.take

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon.repo.LocationListsExtractor
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The shop's stores to take a coupon at, from the server; [retry] asks again after a failure. */
class CouponStoreChooseViewModel : ViewModel() {
    val stores = MutableLiveData<List<LocationListDataList>>()
    val error = MutableLiveData<Throwable?>()
    private val disposables = CompositeDisposable()

    fun retry() {
        // Cleared first so that observers, which ignore null, show nothing for an earlier failure.
        error.value = null
        disposables.add(
            TorlaNixApiClient.instance.o2oService.getLocationList(AppConfig.getShopId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ root ->
                    @Suppress("UNCHECKED_CAST")
                    stores.value = LocationListsExtractor(root)?.toList() as List<LocationListDataList>? ?: emptyList()
                }, { error.value = it })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
