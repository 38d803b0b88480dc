package messaging

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore

/** The intents of the composer's attach menu, and whether this device can run them. */
class AttachmentIntents(private val context: Context) {
    fun galleryIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    fun cameraIntent(): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    fun isGallerySupported() = galleryIntent().resolveActivity(context.packageManager) != null

    fun isCameraSupported() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
