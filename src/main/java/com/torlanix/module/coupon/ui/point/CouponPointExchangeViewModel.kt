/*
 * Keeps the point-exchange screen's points text: loadPoints subscribes to the use case's balance
 * and writes each value into points, until onCleared disposes the subscription.
 */
package com.torlanix.module.coupon.ui.point

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import points.PointUseCase

/** The member's points on the point-exchange screen ([points], empty until loaded). */
class CouponPointExchangeViewModel : ViewModel() {
    val points = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    fun loadPoints(useCase: PointUseCase) {
        // A failed load leaves points as it was.
        disposables.add(useCase.balanceText().subscribe({ points.value = it }, {}))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
