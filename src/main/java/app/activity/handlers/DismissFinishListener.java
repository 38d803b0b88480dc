/*
 * Dialog click listener that finishes the Activity in its ActivityHolder on any click, ignoring
 * which button or item index fired it.
 */
package app.activity.handlers;

import android.content.DialogInterface;

public final class DismissFinishListener implements DialogInterface.OnClickListener {

    public final ActivityHolder owner;

    public DismissFinishListener(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.finish();
    }
}
