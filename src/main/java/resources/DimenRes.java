/*
 * Copies one dimension id from the generated R table at class load.
 */
package resources;

import com.torlanix.R;

/**
 * Dimension resource ids.
 */
public final class DimenRes {
    public static int large_margin_top = R.dimen.large_margin_top;
}
