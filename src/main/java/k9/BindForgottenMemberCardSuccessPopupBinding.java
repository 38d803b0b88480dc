/*
 * Finds the popup's message text and its OK and Cancel buttons in a given root view once, and
 * keeps them as fields. bind is the only way to get an instance, since the constructor is private.
 */
package k9;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.torlanix.R;

/**
 * View binding of layout/bind_forgotten_member_card_success_popup, as the generated one: one field
 * per view with an id.
 */
public final class BindForgottenMemberCardSuccessPopupBinding {
    @NonNull
    private final View rootView;
    @NonNull public final TextView message;
    @NonNull public final Button okBtn;
    @NonNull public final Button cancelBtn;

    private BindForgottenMemberCardSuccessPopupBinding(@NonNull View rootView) {
        this.rootView = rootView;
        message = rootView.findViewById(R.id.message);
        okBtn = rootView.findViewById(R.id.ok_btn);
        cancelBtn = rootView.findViewById(R.id.cancel_btn);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call builds a new binding and repeats the lookups; it doesn't inflate, so rootView must
     * already hold the layout.
     */
    @NonNull
    public static BindForgottenMemberCardSuccessPopupBinding bind(@NonNull View rootView) {
        return new BindForgottenMemberCardSuccessPopupBinding(rootView);
    }
}
