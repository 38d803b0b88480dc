package flags;

import com.torlanix.R;

import core.ContextProvider;

/**
 * Whether leaving the app from the welcome screen's exit dialog also signs the member out: the
 * setting clear_session_on_exit.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return ContextProvider.getInstance().getContext().getResources().getBoolean(R.bool.clear_session_on_exit);
    }
}
