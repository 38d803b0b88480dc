/*
 * Wraps an inflated forgotten-card list item and exposes its icon text, image, title and code
 * views as fields. bind casts the root to LinearLayout, and the constructor resolves each field
 * through the shared find, which throws on a missing id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.torlanix.R;

/**
 * View binding of layout/forgotten_member_card_bind_item, as the generated one: one field per view with an id.
 */
public final class ForgottenCardItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final TextView ico;
    @NonNull public final ImageView image;
    @NonNull public final TextView title;
    @NonNull public final TextView code;

    private ForgottenCardItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        ico = TradesOrderReminderViewBinding.find(rootView, R.id.ico);
        image = TradesOrderReminderViewBinding.find(rootView, R.id.image);
        title = TradesOrderReminderViewBinding.find(rootView, R.id.title);
        code = TradesOrderReminderViewBinding.find(rootView, R.id.code);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException before any view is
     * looked up.
     */
    @NonNull
    public static ForgottenCardItemBinding bind(@NonNull View rootView) {
        return new ForgottenCardItemBinding((LinearLayout) rootView);
    }
}
