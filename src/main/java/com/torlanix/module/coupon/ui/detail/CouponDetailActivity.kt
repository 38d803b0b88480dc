/*
 * Builds the coupon detail screen in onCreate: the intent's extras fill a CouponListArgs, the
 * coupon graph's detail component gives the view, set as content, and the presenter, which the
 * view is handed before loadDetail runs. The ResultHandler passed to the data source is cleared in
 * onDestroy, before super.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coupon.CouponDataSource
import app.coupon.CouponDetailPresenter
import app.coupon.CouponDetailView
import app.coupon.di.CouponComponent
import app.coupon.di.CouponListArgs
import app.coupon.di.StringIds
import app.routing.RouteTargetActivity
import app.rx.ResultHandler
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ECouponConfig

/**
 * Route target of a coupon's detail (args couponId, shopId, from): [CouponDetailView] drawn by
 * [CouponDetailPresenter], both made by the coupon graph's detail component; the presenter loads
 * the detail when the screen opens.
 */
class CouponDetailActivity : AppCompatActivity() {
    private val disposables = ResultHandler()
    lateinit var presenter: CouponDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = RouteTargetActivity.routeTitle(javaClass)
        val detail = CouponComponent(StringIds()).detailComponent(CouponDataSource(disposables, ECouponConfig.ECOUPON), CouponListArgs().apply {
            activity = this@CouponDetailActivity
            // couponId goes into startTime and shopId into endTime, as a Long; a missing couponId
            // is 0, a missing shopId is AppConfig.getShopId(), and a missing from becomes an empty
            // token.
            startTime = intent.getLongExtra("couponId", 0)
            endTime = intent.getIntExtra("shopId", AppConfig.getShopId()).toLong()
            token = intent.getStringExtra("from").orEmpty()
        })
        val view = detail.couponRepository.get()
        setContentView(view)
        presenter = detail.couponUseCase.get()
        view.presenter = presenter
        presenter.loadDetail()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
