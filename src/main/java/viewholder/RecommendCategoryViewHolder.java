/*
 * Binds one recommended product: its picture through ViewUtils, its title, and its price formatted
 * the way the shop shows it.
 */
package viewholder;

import android.view.View;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.shophome.items.ProductItem;
import viewutils.ViewUtils;

/**
 * One sale page of the official recommended categories, two a row.
 */
public final class RecommendCategoryViewHolder extends TemplateAdapter.TemplateViewHolder<ProductItem> implements View.OnClickListener {
    public ImageView productImage;
    public TextView titleText;
    public TextView priceText;
    public ImageView favoriteButton;

    public RecommendCategoryViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(ProductItem model, int position) {
        super.bind(model, position);
        // A null or empty URL cancels any pending load and shows the placeholder.
        ViewUtils.loadImage(productImage, model.getImageUrl());
        titleText.setText(model.getTitle());
        // formatPrice gives "$12.5" for 12.50 and empty text for a null price.
        priceText.setText(ViewUtils.formatPrice(model.getPrice()));
    }
}
