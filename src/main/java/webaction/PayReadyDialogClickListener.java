/*
 * Dialog button listener whose behavior depends on the int passed at construction: type 0 leaves
 * the dialog open, and any other type dismisses it.
 */
package webaction;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment;

public final class PayReadyDialogClickListener implements DialogInterface.OnClickListener {
    public final int dialogType;

    public PayReadyDialogClickListener(int i) {
        this.dialogType = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.dialogType) {
            case 0:
                // Reading initFlag runs TaiwanPayReadyFragment's static initialization if it has
                // not run yet, and the value itself is discarded.
                int ignored = TaiwanPayReadyFragment.initFlag;
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
