/*
 * Exposes the zma background colour's resource id as a static int.
 */
package res;

import com.torlanix.R;

public final class ColorIds {
    public static int zma_color_background = R.color.zma_color_background;
}
