/*
 * Builds a scrolling tab row from a ViewPager's adapter: setupWithViewPager rebuilds the
 * tabStrip's children, and getTabCount reads how many there are.
 */
package com.torlanix.badge;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Tabs over a pager, one DotTextView per page in the tab strip; a tab's tap shows its page. */
public final class DotTabLayout extends HorizontalScrollView {
    public final LinearLayout tabStrip;

    public DotTabLayout(Context context) {
        super(context);
        // Filling the viewport stretches the strip to the full width when its tabs fit.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public void setupWithViewPager(final ViewPager pager) {
        // Clearing first lets the method run again without duplicating tabs; with no adapter the
        // strip stays empty.
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            DotTextView tab = new DotTextView(getContext());
            tab.textView.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // Zero width with weight 1 splits the width evenly: with three pages, each tab gets a
            // third.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
