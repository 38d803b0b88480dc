package com.torlanix.activity

import analytics.PageLevel
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the app's screens: the requests a screen starts are added with addDisposable and
 * disposed when it is destroyed.
 */
abstract class RetrofitActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()

    /** The access level the page needs. */
    abstract fun getRequiredLevel(): PageLevel

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
