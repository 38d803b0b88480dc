/*
 * Opens the phone dialer with a stored number. It shows a toast instead when no installed activity
 * can handle the dial intent.
 */
package app.shop.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import actions.ActivityAware;

import res.StringRes2;

public final class DialAction implements ActivityAware {

    public final CharSequence phoneNumber;

    public DialAction(CharSequence phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void perform(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Adds the tel: scheme only when missing: "5551234" becomes tel:5551234, while
        // "tel:5551234" is parsed unchanged.
        Uri uri = phoneNumber.toString().contains("tel:")
                ? Uri.parse(phoneNumber.toString())
                : Uri.parse("tel:" + phoneNumber);
        intent.setData(uri);
        // Resolves the intent before starting it, so devices without a dialer get the localized
        // no-dialing message.
        if (context.getPackageManager().resolveActivity(intent, 65536) != null) {
            context.startActivity(intent);
        } else {
            LayoutInflaterProvider.showToast(context, context.getString(StringRes2.no_dialing_function_message));
        }
    }

    @Override
    public final boolean requiresConfirmation() {
        return false;
    }
}
