/*
 * Places CouponMainFragment in the window's content, giving it the launching intent's extras as
 * its arguments.
 */
package com.torlanix.module.coupon.uiv2.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment

/** Route target of the coupon centre: [CouponMainFragment] with the route's args. */
class CouponMainActivityV2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CouponMainFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }
}
