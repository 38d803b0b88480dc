package app.activity.handlers;

import android.app.AlertDialog;

/**
 * Holds a nullable AlertDialog reference.
 */
public final class DialogHolder {
    /**
     * Starts as null. Code that reads it must handle null.
     */
    public AlertDialog dialog;
}
