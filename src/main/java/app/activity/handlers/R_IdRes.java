package app.activity.handlers;

import com.torlanix.R;

/**
 * View id resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class R_IdRes {
    public static int content_frame = R.id.content_frame;
}
