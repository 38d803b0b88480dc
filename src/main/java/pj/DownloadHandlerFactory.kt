package pj

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import oj.DownloadHandler

/** Makes the handler of the page's downloads: the file's URL is opened by the app that views it. */
class DownloadHandlerFactory(private val controller: WebViewController) : () -> DownloadHandler {
    override fun invoke(): DownloadHandler = DownloadHandler { url, _, _, mimeType, _ ->
        val context = controller.currentView()?.context ?: return@DownloadHandler
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), mimeType)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app views this kind of file: the download is dropped.
        }
    }
}
