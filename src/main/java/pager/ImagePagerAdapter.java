/*
 * Shows one image per URL in a ViewPager: the subclass supplies each ImageView, and the adapter
 * loads the URL into it, tags it with its position and attaches the shared click listener.
 */
package pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import viewutils.ViewUtils;

/**
 * One page an image url of data; a page's view carries its position as tag for the click listener.
 */
public abstract class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<String> data;
    /**
     * Read when a page is created, so setting it later affects only pages created afterwards.
     */
    public View.OnClickListener onPageClick;

    public ImagePagerAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public abstract ImageView createImageView();

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = createImageView();
        ViewUtils.loadImage(view, data.get(position));
        view.setTag(position);
        view.setOnClickListener(onPageClick);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison
        // suffices.
        return view == object;
    }
}
