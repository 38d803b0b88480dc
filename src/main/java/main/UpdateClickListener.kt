package main

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import appupdate.UpdateCallback
import com.torlanix.MainActivity

/**
 * The offered update's button: gets the update in the app ([useDownloader]) or opens the store
 * entry [packageName]; the launch goes on.
 */
class UpdateClickListener(
    private val useDownloader: Boolean,
    private val callback: UpdateCallback?,
    private val packageName: String,
    private val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (useDownloader && callback != null) {
            callback.startDownload()
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
        activity.cancelAction()
    }
}
