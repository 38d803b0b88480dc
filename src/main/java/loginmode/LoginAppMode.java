package loginmode;

import android.graphics.drawable.Drawable;

/** How a login button looks: its text, text colour, background and icon (0 for none). */
public interface LoginAppMode {
    CharSequence getText();

    int getTextColor();

    Drawable getBackground();

    int getIcon();
}
