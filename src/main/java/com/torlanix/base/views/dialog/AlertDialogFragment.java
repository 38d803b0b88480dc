/*
 * Shows a one-button alert as a dialog fragment. Builder collects the message, button text,
 * listener and cancelability. show() puts the two texts into the fragment's arguments, sets the
 * listener and cancelability on the fragment directly, and adds it to the activity's fragment
 * manager under a fixed tag. onCreateDialog later reads the texts back from the arguments to build
 * the platform AlertDialog.
 */
package com.torlanix.base.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * An alert dialog kept by the fragment manager: a message and one button. Built with its
 * {@link Builder}.
 */
public class AlertDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by Builder.show(), which writes them, and onCreateDialog, which reads
     * them.
     */
    private static final String ARG_MESSAGE = "AlertDialogFragment.message";
    private static final String ARG_POSITIVE = "AlertDialogFragment.positive";

    /**
     * Set by Builder.show(); with a null listener the button still appears and only dismisses the
     * dialog.
     */
    DialogInterface.OnClickListener positiveButtonListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
            .setMessage(args.getCharSequence(ARG_MESSAGE))
            .setPositiveButton(args.getCharSequence(ARG_POSITIVE), positiveButtonListener)
            .create();
    }

    public static final class Builder {
        private final FragmentActivity activity;
        public boolean cancelable = true;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public AlertDialogFragment show() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            Bundle args = new Bundle();
            args.putCharSequence(ARG_MESSAGE, message);
            args.putCharSequence(ARG_POSITIVE, positiveButtonText);
            fragment.setArguments(args);
            fragment.setCancelable(cancelable);
            fragment.positiveButtonListener = positiveButtonListener;
            fragment.show(activity.getSupportFragmentManager(), "AlertDialogFragment");
            return fragment;
        }
    }
}
