/*
 * Shows a toast made of the localized data-error text followed by the detail in parentheses. It
 * does nothing when the Context is null.
 */
package app.shop.util;

import android.content.Context;

import androidx.annotation.Nullable;

import res.StringRes2;

public final class ErrorToast {
    public static void showDataError(@Nullable Context context, String str) {
        if (context == null) {
            return;
        }
        LayoutInflaterProvider.showToast(context, context.getString(StringRes2.data_error) + "(" + str + ")");
    }
}
