/*
 * Inflates the phone verification views into a parent, then finds the country code labels, the
 * phone field, the verify button and its loading spinner among that parent's children. The root is
 * the parent itself, because a merge layout adds its views directly to it rather than supplying a
 * view of its own.
 */
package k9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.torlanix.R;

/**
 * View binding of layout/phone_verify (a merge layout), as the generated one: one field per view
 * with an id.
 */
public final class PhoneVerifyBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull public final TextView countryCode;
    @NonNull public final TextView countryCodeIconDown;
    @NonNull public final EditText phoneNumber;
    @NonNull public final Button verifyButton;
    @NonNull public final ProgressBar verifyLoading;

    private PhoneVerifyBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        // Lookups search the whole parent, so another child of it with the same id could be found
        // instead.
        countryCode = rootView.findViewById(R.id.country_code);
        countryCodeIconDown = rootView.findViewById(R.id.country_code_icon_down);
        phoneNumber = rootView.findViewById(R.id.phone_number);
        verifyButton = rootView.findViewById(R.id.verify_button);
        verifyLoading = rootView.findViewById(R.id.verify_loading);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** A merge layout: it always goes into [parent]. */
    @NonNull
    public static PhoneVerifyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing true adds the merged views to parent itself, which is why parent serves as both
        // the binding's root and the base of every lookup.
        inflater.inflate(R.layout.phone_verify, parent, true);
        return new PhoneVerifyBinding(parent);
    }
}
