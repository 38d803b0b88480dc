package uikit;

import com.torlanix.R;

/**
 * Layout resource ids of the UI kit's dialogs. The fields are plain static ints, not final, like the other id holders.
 */
public final class LayoutRes {
    public static int blur_notify_dialog_layout = R.layout.blur_notify_dialog_layout;
}
