/*
 * Opens the barcode scanner through the router with a stored access token and the camera
 * permission granted, and checks that it shows a SurfaceView. It then hands the scanner a
 * synthetic frame: the luminance plane of a QR code drawn by ZXing, passed straight to onFrame.
 * The decoded text has to be put on the started ScanResultActivity's barcode extra and shown in
 * that screen's second child.
 */
package com.torlanix.scan

import android.Manifest
import android.view.SurfaceView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.login.LoginStatus
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerTest {
    @Test
    fun theScannerRouteShowsTheCameraAndACodeReadOpensTheScanResult() {
        val app = RuntimeEnvironment.getApplication()
        // commit stores the token synchronously, before the route is resolved.
        app.getSharedPreferences("com.torlanix.app", 0).edit().putString(LoginStatus.ACCESS_TOKEN, "token").commit()
        // The permission is granted before the scanner starts, so no prompt is needed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(NyRouter.build("com.torlanix.base.router.args.BarcodeScannerActivity").navigate(home, null))
        val controller = Robolectric.buildActivity(BarcodeScannerActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val scanner = controller.get()
        // The first child of the content view must be the camera's SurfaceView.
        assertTrue(scanner.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) is SurfaceView)

        // A camera frame holding a QR code: its luminance plane, as the preview hands it over.
        val size = 240
        val matrix = QRCodeWriter().encode("4710000000017", BarcodeFormat.QR_CODE, size, size)
        // Holds one byte per pixel, row by row. Index i is column i % size and row i / size, so i
        // = 245 is column 5 of row 1. A set module becomes 0 and an unset one -1, which reads as
        // 255 unsigned.
        val frame = ByteArray(size * size) { i -> if (matrix.get(i % size, i / size)) 0 else -1 }
        scanner.onFrame(frame, size, size)

        // The start is read immediately after onFrame, with no idling in between.
        val result = shadowOf(scanner).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, result.component!!.className)
        assertEquals("4710000000017", result.getStringExtra("barcode"))
        val resultScreen = Robolectric.buildActivity(ScanResultActivity::class.java, result).setup().get()
        val shown = resultScreen.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        // Child 1 of the result layout is the line showing the barcode.
        assertEquals("barcode: 4710000000017", (shown.getChildAt(1) as TextView).text.toString())
        // The scanner is destroyed so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
