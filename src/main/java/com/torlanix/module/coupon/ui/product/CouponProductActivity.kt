package com.torlanix.module.coupon.ui.product

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.routing.RouteTargetActivity
import app.rx.ResultHandler
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.service.CouponService
import coupon.product.CouponProductPresenter

/**
 * Route target of a coupon's products (args couponId, from, memberId): [CouponProductLayout] drawn
 * by [CouponProductPresenter], which loads the coupon (collecting it for the member when they can)
 * when the screen opens.
 */
class CouponProductActivity : AppCompatActivity() {
    private val disposables = ResultHandler()
    lateinit var presenter: CouponProductPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = RouteTargetActivity.routeTitle(javaClass)
        val couponId = intent.getLongExtra("couponId", 0)
        presenter = CouponProductPresenter(
            CouponHelper(),
            disposables,
            intent.getStringExtra("from"),
            couponId,
            intent.getLongExtra("memberId", 0),
            CouponService(couponId),
        )
        val view = CouponProductLayout(this, presenter, couponId)
        presenter.view = view
        setContentView(view)
        presenter.loadCouponDetail(true)
    }

    override fun onDestroy() {
        presenter.view = null
        disposables.clear()
        super.onDestroy()
    }
}
