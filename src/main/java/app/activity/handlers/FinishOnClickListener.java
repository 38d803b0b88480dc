package app.activity.handlers;

import android.content.DialogInterface;

/**
 * Finishes the held activity, whichever dialog or button fired.
 */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final ActivityHolder owner;

    public FinishOnClickListener(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.finish();
    }
}
