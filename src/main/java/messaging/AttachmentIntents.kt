package messaging

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/** The intents of the composer's attach menu, and whether this device can run them. */
class AttachmentIntents(private val context: Context) {
    fun galleryIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    /** The camera writes its photo to a new cache file, shared through the app's FileProvider. */
    fun cameraIntent(): Intent {
        val photo = File(context.cacheDir, "camera/photo-${System.currentTimeMillis()}.jpg").apply { parentFile?.mkdirs() }
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "${context.packageName}.attachments", photo))
    }

    fun isGallerySupported() = galleryIntent().resolveActivity(context.packageManager) != null

    fun isCameraSupported() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
