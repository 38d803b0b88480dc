/*
 * Builds the binding of one order-progress row with its arrow, message, status and time views.
 * Both inflate overloads end in bind, which casts the root. The constructor then resolves each
 * field through TradesOrderReminderViewBinding.find, so a row missing any id fails at once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torlanix.R;

/**
 * View binding of layout/trades_order_progress_item, as the generated one: one field per view with an id.
 */
public final class TradesOrderProgressItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final View arrow;
    @NonNull public final TextView message;
    @NonNull public final TextView status;
    @NonNull public final TextView time;

    private TradesOrderProgressItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        arrow = TradesOrderReminderViewBinding.find(rootView, R.id.arrow);
        message = TradesOrderReminderViewBinding.find(rootView, R.id.message);
        status = TradesOrderReminderViewBinding.find(rootView, R.id.status);
        time = TradesOrderReminderViewBinding.find(rootView, R.id.time);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the row gets no parent layout params and is not attached, so the caller adds
     * it to a container.
     */
    @NonNull
    public static TradesOrderProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradesOrderProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards lets parent supply layout params.
        // bind still receives the row's own root, not the parent that inflating with attach would
        // return.
        View root = inflater.inflate(R.layout.trades_order_progress_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradesOrderProgressItemBinding bind(@NonNull View rootView) {
        return new TradesOrderProgressItemBinding((LinearLayout) rootView);
    }
}
