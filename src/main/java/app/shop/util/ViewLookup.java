package app.shop.util;

import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ViewLookup {
    private ViewLookup() {
    }

    /** The view {@code id} under {@code root}, looked up on first use. */
    public static <T extends View> Lazy<T> lazyFind(int id, View root) {
        return LazyKt.lazy(() -> root.findViewById(id));
    }
}
