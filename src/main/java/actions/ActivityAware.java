package actions;

import android.content.Context;

/**
 * An action run with a context, such as dialling a number; it says whether the user must confirm
 * it first.
 */
public interface ActivityAware {
    void perform(Context context);

    boolean requiresConfirmation();
}
