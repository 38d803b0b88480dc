/*
 * Binds a section title, choosing between the hot-sale ranking string and the official blog string
 * by the component's name.
 */
package viewholder;

import android.view.View;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;
import android.widget.TextView;

import app.shophome.items.PlaceholderItem;
import resources.StringRes;

/**
 * The title of a ranking or blog section, with a link to more.
 */
public final class SectionHeaderViewHolder extends TemplateAdapter.TemplateViewHolder<PlaceholderItem> implements View.OnClickListener {
    public TextView titleText;
    public TextView seeMoreText;

    public SectionHeaderViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(PlaceholderItem model, int position) {
        super.bind(model, position);
        // Only the exact name "HotSaleRank" picks the ranking title. Any other name, or null,
        // gives the blog title, because equals is called on the literal.
        boolean ranking = "HotSaleRank".equals(model.config.component.ComponentName);
        titleText.setText(ranking ? StringRes.shop_home_hot_sale_ranking : StringRes.shop_home_blog_official);
    }
}
