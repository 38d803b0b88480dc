/*
 * Binds the shop's promotions. It collects each promotion's Title in list order and hands those
 * texts to the PromotionView.
 */
package viewholder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.shophome.items.SimpleItem;

import com.torlanix.data.model.shopapp.home.Promotion;
import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;

import java.util.ArrayList;
import java.util.List;

import widget.PromotionView;

/**
 * The row of the shop's running promotions.
 */
public final class PromotionViewHolder extends TemplateAdapter.TemplateViewHolder<SimpleItem> {
    public FragmentActivity activity;
    public PromotionView promotionView;

    public PromotionViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(SimpleItem model, int position) {
        super.bind(model, position);
        // A fresh list is built on each bind, so titles from an earlier item never carry over.
        // With no promotions, the view gets an empty list.
        List<String> titles = new ArrayList<>();
        for (Promotion promotion : model.model.promotions) {
            titles.add(promotion.Title);
        }
        promotionView.setPromotions(titles);
    }
}
