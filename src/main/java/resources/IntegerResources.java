package resources;

import com.torlanix.R;

/**
 * The messaging views' integer resource ids.
 */
public final class IntegerResources {
    public static int zuia_navigation_toolbar_maximum_line = R.integer.zuia_navigation_toolbar_maximum_line;
}
