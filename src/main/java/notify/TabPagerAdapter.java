/*
 * Pager adapter that builds each tab's fragment on demand from a TabPage holding a class name,
 * arguments and a title.
 */
package notify;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final FragmentActivity activity;
    /**
     * count is copied from the list size only once, in the constructor, so getCount does not see
     * items added to the list later.
     */
    public int count = 0;
    public final List<TabPage> pages;

    public TabPagerAdapter(FragmentActivity fragmentActivity, FragmentManager fragmentManager, ArrayList<TabPage> arrayList) {
        super(fragmentManager);
        this.activity = fragmentActivity;
        this.count = arrayList.size();
        this.pages = arrayList;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Fragment getItem(int i) {
        List<TabPage> list = this.pages;
        String fragmentClassName = list.get(i).fragmentClassName;
        Bundle arguments = list.get(i).arguments;
        // Each call creates a new fragment by class name with that page's arguments, so i must be
        // below count.
        return Fragment.instantiate(this.activity, fragmentClassName, arguments);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.pages.get(i).title;
    }
}
