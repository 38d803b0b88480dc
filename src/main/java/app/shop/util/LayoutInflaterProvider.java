package app.shop.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

/** The layout inflater of a context, and short messages shown to the user. */
public final class LayoutInflaterProvider {
    public static LayoutInflater from(Context context) {
        return LayoutInflater.from(context);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
