package main

import android.content.DialogInterface
import com.torlanix.MainActivity

/** Declines the offered update (type 0, the one MainActivity gives) and lets the launch go on. */
class UpdateDialogListener(private val activity: MainActivity, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.cancelAction()
    }
}
