package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.rx.ResultHandler
import coupon.CouponListType
import coupons.CouponTab

/**
 * Route target of a coupon list (the wallet's coupon redirect, the member zone): the list of its
 * args' `couponListType` (the member's collected coupons by default) of its `couponType`, made by
 * the coupon graph ([CouponListHost]).
 */
class CouponListActivity : AppCompatActivity() {
    lateinit var listView: CouponListView
    private val disposables = ResultHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tab = when (intent.getStringExtra("couponListType")) {
            CouponListType.CouponList.name -> CouponTab.CouponList
            CouponListType.CouponHistory.name -> CouponTab.History
            else -> CouponTab.MyCoupon
        }
        title = getString(tab.titleResId)
        listView = CouponListHost(tab, intent.getStringExtra("couponType"), null, null).create(this, null, disposables)
        setContentView(listView)
        listView.load()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
