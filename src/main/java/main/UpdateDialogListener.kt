package main

import android.content.DialogInterface
import com.torlanix.MainActivity

/** Type 0 declines the offered update and lets the launch go on; any other type closes the app. */
class UpdateDialogListener(private val activity: MainActivity, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (type == 0) activity.cancelAction() else activity.finish()
    }
}
