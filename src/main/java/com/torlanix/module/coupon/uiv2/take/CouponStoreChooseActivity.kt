package com.torlanix.module.coupon.uiv2.take

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.coupon.CouponDialogConfirmListener
import app.dialog.Dialogs
import app.routing.RouteTargetActivity

/**
 * Route target where the member chooses the store to take a coupon at (args couponId, couponType):
 * the shop's stores; a failed load offers to try again, and the chosen store's id goes back to the
 * caller as "locationId".
 */
class CouponStoreChooseActivity : AppCompatActivity() {
    val viewModel: CouponStoreChooseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = RouteTargetActivity.routeTitle(javaClass)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(list)
        viewModel.stores.observe(this) { stores ->
            list.removeAllViews()
            stores.forEach { store ->
                list.addView(TextView(this).apply {
                    text = store.name
                    setOnClickListener {
                        setResult(RESULT_OK, Intent().putExtra("locationId", store.locationId))
                        finish()
                    }
                })
            }
        }
        viewModel.error.observe(this) { error ->
            if (error != null) Dialogs.showMessageDialog(this, error.message, CouponDialogConfirmListener(this, 1))
        }
        viewModel.retry()
    }
}
