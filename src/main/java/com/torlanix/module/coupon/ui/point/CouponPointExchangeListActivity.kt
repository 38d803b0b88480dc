package com.torlanix.module.coupon.ui.point

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coupon.di.CouponComponent
import app.coupon.di.CouponPointExchangeArgs
import app.coupon.di.CouponPointExchangeFactory
import app.coupon.di.StringIds
import app.rx.ResultHandler
import com.torlanix.R
import com.torlanix.module.coupon.ui.list.CouponListHost
import com.torlanix.module.coupon.ui.list.CouponListView
import coupons.CouponTab

/**
 * Route target of the point-exchange list: the member's point balance (the graph's point use case
 * and view model) over the shop's coupons that are exchanged for points (a [CouponListView] of
 * those, whose buttons exchange them).
 */
class CouponPointExchangeListActivity : AppCompatActivity() {
    lateinit var pointsView: TextView
    lateinit var listView: CouponListView
    lateinit var points: CouponPointExchangeFactory
    private val disposables = ResultHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.coupon_point_exchange_list_title)
        pointsView = TextView(this)
        points = CouponComponent(StringIds()).pointExchangeComponent(CouponPointExchangeArgs().apply {
            activity = this@CouponPointExchangeListActivity
            bus = disposables
        })
        points.pointViewModelProvider.get().points.observe(this) {
            pointsView.text = getString(R.string.coupon_point_exchange_list_points, it)
        }
        listView = CouponListHost(CouponTab.CouponList, null, null, null, pointExchangeOnly = true).create(this, null, disposables)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pointsView)
            addView(listView)
        })
        listView.load()
    }

    /** The balance again each time the list shows, so an exchange made here is counted. */
    override fun onResume() {
        super.onResume()
        points.pointViewModelProvider.get().loadPoints(points.pointUseCaseProvider.get())
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
