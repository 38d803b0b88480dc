package app.login;

import android.content.DialogInterface;

import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment;

/**
 * Dismisses the dialog when it is clicked.
 */
public final class SocialSignInDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reading the static field makes sure the fragment class is initialized.
        int classInit = SocialSignInRegisterFragment.classInitMarker;
        // Every button closes the dialog, because which is never inspected.
        dialog.dismiss();
    }
}
