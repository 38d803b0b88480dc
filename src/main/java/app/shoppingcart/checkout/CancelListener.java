package app.shoppingcart.checkout;

import android.content.DialogInterface;

/**
 * What the cart does when its favourite-or-delete dialog is cancelled.
 */
public interface CancelListener extends DialogInterface.OnCancelListener {
}
