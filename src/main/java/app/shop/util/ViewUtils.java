package app.shop.util;

import android.view.View;

/** Click wiring of the app's views. */
public final class ViewUtils {
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
