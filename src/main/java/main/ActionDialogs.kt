package main

import android.app.AlertDialog
import com.torlanix.MainActivity

/** A startup action's dialog: its dismissal ends the action, so the next one runs. */
internal fun MainActivity.actionDialog(): AlertDialog.Builder =
    AlertDialog.Builder(this).setOnDismissListener { cancelAction() }
