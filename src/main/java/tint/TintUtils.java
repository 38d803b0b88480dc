package tint;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableCompat;

/** Tints drawables. */
public final class TintUtils {
    private TintUtils() {
    }

    /** A tinted copy of drawable: color normally, pressedColor while pressed. */
    public static Drawable tintDrawable(Drawable drawable, int color, int pressedColor) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedColor, color}));
        return wrapped;
    }

    /** Tints view's image: color normally, pressedColor while pressed. */
    public static void tintImage(android.widget.ImageView view, int color, int pressedColor) {
        view.setImageDrawable(tintDrawable(view.getDrawable(), color, pressedColor));
    }
}
