package main

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.torlanix.MainActivity
import common.AnnouncementInfo

/** Opens the update page; an ignorable update lets the launch go on, any other closes the app. */
class ForceUpdateClickListener(
    private val isIgnorable: Boolean,
    private val info: AnnouncementInfo,
    private val updateUrl: String,
    private val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (updateUrl.isNotEmpty()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)))
        }
        if (isIgnorable) activity.cancelAction() else activity.finish()
    }
}
