/*
 * Binds the order-reminder view, a LinearLayout with collapsed and expanded sections, a progress
 * list and action buttons, to twenty typed fields. inflate and bind both end in the private
 * constructor, which resolves each field through find. find is package-visible and the other
 * bindings here call it too, so every binding in the package reports a missing view the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torlanix.R;

/**
 * View binding of layout/trades_order_reminder_view, as the generated one: one field per view with an id.
 */
public final class TradesOrderReminderViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final FrameLayout animateLayout;
    @NonNull public final LinearLayout collapseView;
    @NonNull public final LinearLayout collapsedLayout;
    @NonNull public final TextView collapsedTitle;
    @NonNull public final Button confirmBtn;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final LinearLayout expandClickRegion;
    @NonNull public final LinearLayout expandView;
    @NonNull public final TextView expandedTitle;
    @NonNull public final TextView externalLink;
    @NonNull public final TextView firstStatus;
    @NonNull public final TextView firstTime;
    @NonNull public final TextView message;
    @NonNull public final LinearLayout orderListBtn;
    @NonNull public final ProgressBar processAnimate;
    @NonNull public final LinearLayout progressList;
    @NonNull public final TextView sequence;
    @NonNull public final TextView subtitle;
    @NonNull public final TextView title;
    @NonNull public final TextView toggleIcon;

    /**
     * All fields are resolved in one pass when the binding is made. The first id that find cannot
     * locate aborts construction, so no half-built binding is returned.
     */
    private TradesOrderReminderViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        animateLayout = find(rootView, R.id.animate_layout);
        collapseView = find(rootView, R.id.collapse_view);
        collapsedLayout = find(rootView, R.id.collapsed_layout);
        collapsedTitle = find(rootView, R.id.collapsed_title);
        confirmBtn = find(rootView, R.id.confirm_btn);
        contentLayout = find(rootView, R.id.content_layout);
        expandClickRegion = find(rootView, R.id.expand_click_region);
        expandView = find(rootView, R.id.expand_view);
        expandedTitle = find(rootView, R.id.expanded_title);
        externalLink = find(rootView, R.id.external_link);
        firstStatus = find(rootView, R.id.first_status);
        firstTime = find(rootView, R.id.first_time);
        message = find(rootView, R.id.message);
        orderListBtn = find(rootView, R.id.order_list_btn);
        processAnimate = find(rootView, R.id.process_animate);
        progressList = find(rootView, R.id.progress_list);
        sequence = find(rootView, R.id.sequence);
        subtitle = find(rootView, R.id.subtitle);
        title = find(rootView, R.id.title);
        toggleIcon = find(rootView, R.id.toggle_icon);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradesOrderReminderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching takes layout params from parent but returns the view itself.
        // The view is then added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.trades_order_reminder_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradesOrderReminderViewBinding bind(@NonNull View rootView) {
        // The cast to LinearLayout means a root of any other type throws ClassCastException before
        // the lookups start.
        return new TradesOrderReminderViewBinding((LinearLayout) rootView);
    }

    /**
     * The result is an unchecked generic cast. A view whose class does not match the caller's
     * field therefore fails with ClassCastException at that assignment, not inside this method.
     */
    static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        // A null means the id is absent from the root's subtree. The message carries the id's full
        // resource name, so the missing view can be identified.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
