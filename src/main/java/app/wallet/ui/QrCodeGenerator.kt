/*
 * Encodes a string as a barcode of the given BarcodeType with ZXing and draws the bit matrix into
 * an ARGB bitmap. If encoding throws, it calls onError and returns null.
 */
package app.wallet.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

object QrCodeGenerator {
    fun BitMatrix.toBitmap(): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Pixels are stored row by row, so pixel (x, y) sits at y * width + x. For a 640-wide
        // image, (3, 2) is index 1283.
        val pixels = IntArray(bmp.width * bmp.height)
        for (y in 0 until bmp.height) {
            val off = y * bmp.width
            for (x in 0 until bmp.width) {
                pixels[off + x] = if (get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        bmp.setPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        return bmp
    }

    fun generateQrCode(
        code: String, type: BarcodeType,
        width: Int = 640, height: Int = 640,
        onError: () -> Unit = {}
    ): Bitmap? = try {
        MultiFormatWriter().encode(code, type.format, width, height, type.hints)
            .toBitmap()
    } catch (e: Exception) {
        onError()
        null
    }
}
