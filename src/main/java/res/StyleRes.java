package res;

import com.torlanix.R;

/**
 * Style resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class StyleRes {
    public static int CustomDialogFragment = R.style.CustomDialogFragment;
}
