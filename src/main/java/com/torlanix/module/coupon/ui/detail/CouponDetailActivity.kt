package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coupon.CouponDetailPresenter
import app.coupon.CouponDetailView
import app.routing.RouteTargetActivity
import app.rx.ResultHandler
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ECouponConfig
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.service.CouponService

/**
 * Route target of a coupon's detail (args couponId, shopId, from): [CouponDetailView] drawn by
 * [CouponDetailPresenter], which loads the detail when the screen opens.
 */
class CouponDetailActivity : AppCompatActivity() {
    private val disposables = ResultHandler()
    lateinit var presenter: CouponDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = RouteTargetActivity.routeTitle(javaClass)
        val view = CouponDetailView(this)
        setContentView(view)
        presenter = CouponDetailPresenter(
            this,
            view,
            disposables,
            CouponHelper(),
            intent.getLongExtra("couponId", 0),
            intent.getIntExtra("shopId", AppConfig.getShopId()).toLong(),
            intent.getStringExtra("from").orEmpty(),
            CouponService(),
            ECouponConfig.ECOUPON,
        )
        view.presenter = presenter
        presenter.loadDetail()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
