/*
 * Dialog click listener that either starts the in-app download or, when the downloader is not
 * used, opens the store page for the given package.
 */
package app.activity.handlers

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import appdownload.DownloadController
import com.torlanix.MainActivity

class MarketLinkClickListener(private val useDownloader: Boolean, private val downloadController: DownloadController, private val packageName: String, private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (useDownloader) {
            downloadController.startDownload()
        } else {
            // The market: scheme opens the package's details page in a store app. The activity
            // then finishes, so the user leaves it after the store opens.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$packageName")
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
