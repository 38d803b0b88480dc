package kb;

import com.torlanix.R;

/**
 * String resource ids of the dialogs' punctuation.
 */
public final class StringRes {
    public static int punctuation_comma = R.string.punctuation_comma;
}
