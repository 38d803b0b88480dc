/*
 * Binds a ranked product card. The rank text comes from the item's count, the picture loads
 * through ViewUtils, and the title and price are filled into views looked up by id inside
 * infoLayout.
 */
package viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.handlers.ResId;
import app.shophome.items.ProductCardItem;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;

import viewutils.ViewUtils;
import widget.PaddedLinearLayout;

/**
 * One sale page of the weekly hot-sale ranking: its rank, picture, title and price.
 */
public final class HotSaleRankingViewHolder extends TemplateAdapter.TemplateViewHolder<ProductCardItem> implements View.OnClickListener {
    public Context context;
    public ImageView rankImage;
    public TextView rankingText;
    public ImageView itemImage;
    public PaddedLinearLayout infoLayout;

    public HotSaleRankingViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(ProductCardItem model, int position) {
        super.bind(model, position);
        // String.valueOf turns count into its text, for example "3".
        rankingText.setText(String.valueOf(model.count));
        // A null or empty URL leaves the placeholder image. The title and price views are found
        // inside infoLayout on every bind, and the price shows as formatPrice gives it, so 590.00
        // becomes "$590".
        ViewUtils.loadImage(itemImage, model.getImageUrl());
        ((TextView) infoLayout.findViewById(ResId.vh_shop_home_hot_sale_rank_title)).setText(model.getTitle());
        ((TextView) infoLayout.findViewById(ResId.vh_shop_home_hot_sale_rank_price)).setText(ViewUtils.formatPrice(model.getPrice()));
    }
}
