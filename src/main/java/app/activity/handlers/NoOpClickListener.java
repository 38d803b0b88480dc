/*
 * Dialog click listener whose onClick changes no dialog, activity or app state, so attaching it to
 * a button adds no action.
 */
package app.activity.handlers;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int instanceCount = MainActivity.instanceCount;
    }
}
