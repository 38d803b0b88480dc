package com.torlanix.module.coupon.ui.point

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coupon.repo.BalancePointExtractor
import com.torlanix.R
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.list.CouponListView
import coupons.CouponTab
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Route target of the point-exchange list: the member's point balance over the shop's coupons
 * that are exchanged for points (a [CouponListView] of those, whose buttons exchange them).
 */
class CouponPointExchangeListActivity : AppCompatActivity() {
    lateinit var pointsView: TextView
    lateinit var listView: CouponListView
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.coupon_point_exchange_list_title)
        pointsView = TextView(this)
        listView = CouponListView(this, CouponTab.CouponList, null, null, pointExchangeOnly = true)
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
        val guid = CouponService().preferences.get("com.torlanix.app.guid")
        disposables.add(TorlaNixApiClientV2.service.getLoyaltyPoints(AppConfig.getShopId(), guid)
            .map { BalancePointExtractor(it)!!.toPlainString() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pointsView.text = getString(R.string.coupon_point_exchange_list_points, it) }, {}))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
