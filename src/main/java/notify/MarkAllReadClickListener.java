/*
 * Dialog button listener that hides the unread dot on every tab of the fragment's tab layout, then
 * shows a confirmation message.
 */
package notify;

import android.content.DialogInterface;

import com.torlanix.badge.DotTextView;
import com.torlanix.notify.NotifyTabFragment;

import app.activity.handlers.R_StringRes;

import app.shop.util.LayoutInflaterProvider;

public final class MarkAllReadClickListener implements DialogInterface.OnClickListener {
    public final NotifyTabFragment fragment;

    public MarkAllReadClickListener(NotifyTabFragment notifyTabFragment) {
        this.fragment = notifyTabFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Tabs are reached by index as children of tabStrip, so each child must be a DotTextView.
        // The value 8 is View.GONE, so a hidden dot also gives up its layout space.
        for (int index = 0; index < this.fragment.tabLayout.getTabCount(); index++) {
            ((DotTextView) this.fragment.tabLayout.tabStrip.getChildAt(index)).dotView.setVisibility(8);
        }
        LayoutInflaterProvider.showMessage(this.fragment.requireContext(), this.fragment.getString(R_StringRes.notify_mark_all_read_done));
    }
}
