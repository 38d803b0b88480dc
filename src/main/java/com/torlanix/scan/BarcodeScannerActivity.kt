/*
 * Shows the camera preview on a SurfaceView and hands each preview frame to a reused
 * MultiFormatReader. The camera opens in onResume or when the permission is granted, and is
 * released in onPause. The preview starts once both the camera and the surface exist, whichever
 * comes last. On the first frame that decodes, done is set, the text goes to the scan result route
 * and the activity finishes. A denied camera permission finishes the activity at once.
 */
package com.torlanix.scan

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.routing.RouteTargetActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.nineyirouter.NyRouter
import router.routes.ScanResultActivityBundler

/**
 * The barcode scanner route's screen: the camera's preview, each frame read by ZXing; the first code
 * read goes on to the scan result route with its text as `barcode` (ScanResultActivityBundler).
 */
@Suppress("DEPRECATION")
class BarcodeScannerActivity : AppCompatActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {
    private lateinit var preview: SurfaceView
    /**
     * Null while the camera is closed; openCamera and releaseCamera keep this in step with the
     * hardware.
     */
    private var camera: Camera? = null
    private val reader = MultiFormatReader()
    /**
     * Set on the first decode so that frames already queued do not navigate again.
     */
    private var done = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = RouteTargetActivity.routeTitle(javaClass)
        preview = SurfaceView(this)
        // Registered before the view is shown so that surfaceCreated is not missed.
        preview.holder.addCallback(this)
        setContentView(preview)
        // On first launch the camera waits for onRequestPermissionsResult instead of onResume.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
        }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    override fun onPause() {
        releaseCamera()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != CAMERA_REQUEST) return
        // An empty result, as when the request is cancelled, also finishes the activity.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            finish()
        }
    }

    private fun openCamera() {
        // Guards against opening twice, since both onResume and the permission result call this.
        if (camera != null) return
        // Camera.open() returns null on a device without a back-facing camera, and the screen then
        // stays blank.
        val opened = Camera.open() ?: return
        camera = opened
        opened.setPreviewCallback(this)
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (preview.holder.surface?.isValid == true) startPreview()
    }

    private fun startPreview() {
        val c = camera ?: return
        c.setPreviewDisplay(preview.holder)
        c.startPreview()
    }

    private fun releaseCamera() {
        camera?.let {
            // The callback is cleared first so that no frame reaches a released camera.
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Only stops the preview; the camera stays open until onPause.
        camera?.stopPreview()
    }

    /** A preview frame (NV21: its first width×height bytes are the luminance ZXing reads). */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = camera.parameters.previewSize
        onFrame(data, size.width, size.height)
    }

    fun onFrame(data: ByteArray, width: Int, height: Int) {
        if (done) return
        // Reads the whole frame, with no crop and no mirroring.
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        val text = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: NotFoundException) {
            // No code was found in this frame, so the method waits for the next one; the finally
            // block still resets the reader.
            return
        } finally {
            reader.reset()
        }
        done = true
        NyRouter.build("com.torlanix.base.router.args.ScanResultActivity")
            .withInfo(ScanResultActivityBundler(ScanResultActivityArgs(text)))
            .navigate(this, null)
        // Finishing keeps the scanner off the back stack.
        finish()
    }

    companion object {
        private const val CAMERA_REQUEST = 1
    }
}
