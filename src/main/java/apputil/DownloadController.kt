package apputil

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Gets the app's new version for [activity]: opens the store page of the app's own package. */
class DownloadController(private val activity: Activity) {
    fun startDownload() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
    }
}
