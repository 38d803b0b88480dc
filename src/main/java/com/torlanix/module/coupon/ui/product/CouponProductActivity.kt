package com.torlanix.module.coupon.ui.product

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coupon.di.CouponComponent
import app.coupon.di.CouponViewModelArgs
import app.coupon.di.StringIds
import app.routing.RouteTargetActivity
import app.rx.ResultHandler
import coupon.product.CouponProductPresenter

/**
 * Route target of a coupon's products (args couponId, from, memberId): [CouponProductLayout] drawn
 * by [CouponProductPresenter], both made by the coupon graph's product component; the presenter
 * loads the coupon (collecting it for the member when they can) when the screen opens.
 */
class CouponProductActivity : AppCompatActivity() {
    private val disposables = ResultHandler()
    lateinit var presenter: CouponProductPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = RouteTargetActivity.routeTitle(javaClass)
        val product = CouponComponent(StringIds()).productComponent(CouponViewModelArgs().apply {
            bus = disposables
            startTime = intent.getLongExtra("couponId", 0)
            endTime = intent.getLongExtra("memberId", 0)
            token = intent.getStringExtra("from").orEmpty()
            viewModelStoreOwner = this@CouponProductActivity
            lifecycleOwner = this@CouponProductActivity
        })
        presenter = product.productViewModelProvider.get()
        val view = product.productListProvider.get() as CouponProductLayout
        view.presenter = presenter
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
