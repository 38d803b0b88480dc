/*
 * Builds the store-use screen in code. The route's two serializable extras go into the coupon
 * graph's offline-use component, whose use-case module supplies the coupon info and display data
 * shown. The name is always shown. A non-empty code adds a barcode image and the code text, and a
 * link adds its own line. barcode draws ZXing's bit matrix into a bitmap one pixel at a time.
 */
package com.torlanix.module.coupon.ui.use.offline

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coupon.di.CouponComponent
import app.coupon.di.CouponOfflineUseArgs
import app.coupon.di.StringIds
import app.routing.RouteTargetActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData

/**
 * Route target of a coupon's use in a store (args couponInfo, couponDisplayData), as the coupon
 * graph's offline-use component gives them: the coupon's name, then its code as a barcode for the
 * store to scan and as text, and its outer-use link.
 */
class CouponOfflineUseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = RouteTargetActivity.routeTitle(javaClass)
        val page = CouponComponent(StringIds()).offlineUseComponent(CouponOfflineUseArgs().apply {
            @Suppress("DEPRECATION")
            activityInfo = intent.getSerializableExtra("couponInfo") as CouponOfflineUseActivityInfo
            @Suppress("DEPRECATION")
            displayData = intent.getSerializableExtra("couponDisplayData") as CouponOfflineUseDisplayData?
        }).useCaseModule
        val display = page.couponDisplayData
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = page.couponInfo.name })
            // A null or empty code shows neither the barcode nor the code text.
            display?.code?.takeIf { it.isNotEmpty() }?.let { code ->
                addView(ImageView(context).apply { setImageBitmap(barcode(code)) })
                addView(TextView(context).apply { text = code })
            }
            display?.url?.let { url -> addView(TextView(context).apply { text = url }) }
        })
    }

    /** The code as a Code 128 barcode. */
    private fun barcode(code: String): Bitmap {
        // 600 by 160 is the size asked for; the bitmap below takes the matrix's own width and
        // height instead of these numbers.
        val matrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 600, 160)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                // Set bits become black bars and clear bits white gaps.
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
