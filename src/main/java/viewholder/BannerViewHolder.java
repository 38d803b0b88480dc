/*
 * Binds a row of banners into a ViewPager, with a row of dot indicators beneath it. bind copies
 * the model's templates into banners and builds one image URL and one 6 dp dot for each banner. It
 * then gives the pager a new ImageItemAdapter, and both the page clicks and the page changes go to
 * the shared Callback. Callback dims every dot but the selected one. On a page click it stores the
 * banner at the page's tag in the item, then dispatches the click. bind uses the list, view and
 * callback fields without creating them, so they must be set before the first bind.
 */
package viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.shophome.items.LayoutTemplateItem;

import com.torlanix.R;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.layout.ImageItemAdapter;
import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;

import java.util.ArrayList;
import java.util.List;

import homemodel.LayoutTemplateModel;
import homemodel.TemplateModel;
import viewutils.ViewUtils;

/**
 * The banner carousel: one page a banner, a dot a banner under it. A click on a page reports the
 * item with that banner as its layoutTemplate.
 */
public final class BannerViewHolder extends TemplateAdapter.TemplateViewHolder<LayoutTemplateItem> {
    public List<LayoutTemplateData> banners;
    public List<View> bannerViews;
    public Callback callback;
    public ViewPager viewPager;
    public LinearLayout indicator;

    public BannerViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(LayoutTemplateItem model, int position) {
        super.bind(model, position);
        // banners and bannerViews are reused across binds, so they are cleared first to drop the
        // previous item's entries.
        banners.clear();
        banners.addAll(((LayoutTemplateModel) model.getModel()).templates);
        List<String> urls = new ArrayList<>();
        // The old dots are removed from the layout as well as from bannerViews, so the two stay in
        // step with banners.
        indicator.removeAllViews();
        bannerViews.clear();
        // ViewUtils.dpToPx truncates, so 6 dp at density 1.5 gives 9 px, and the margins are 9 / 2
        // = 4 px on each side.
        int size = ViewUtils.dpToPx(itemView.getContext(), 6);
        for (LayoutTemplateData banner : banners) {
            urls.add(new TemplateModel(banner).getImageUrl());
            View dot = new View(itemView.getContext());
            dot.setBackgroundResource(R.drawable.bg_shop_home_indicator);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
            bannerViews.add(dot);
        }
        ImageItemAdapter adapter = new ImageItemAdapter(itemView.getContext(), urls);
        adapter.onPageClick = callback;
        viewPager.setAdapter(adapter);
        // Removing before adding keeps the callback registered only once when the holder is bound
        // again.
        viewPager.removeOnPageChangeListener(callback);
        viewPager.addOnPageChangeListener(callback);
        // Marks the first dot as selected right after binding.
        callback.onPageSelected(0);
    }

    public static final class Callback extends ViewPager.SimpleOnPageChangeListener implements View.OnClickListener {
        private final BannerViewHolder holder;

        public Callback(BannerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < holder.bannerViews.size(); i++) {
                // With three banners and position 1, the dots get alphas 0.4, 1 and 0.4.
                holder.bannerViews.get(i).setAlpha(i == position ? 1f : 0.4f);
            }
        }

        @Override
        public void onClick(View page) {
            ((LayoutTemplateItem) holder.model).layoutTemplate = holder.banners.get((Integer) page.getTag());
            // The page's tag is used as an index into banners, so the item carries the clicked
            // banner's template when the click is reported.
            holder.dispatchClick();
        }
    }
}
