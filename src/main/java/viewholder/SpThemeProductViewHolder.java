/*
 * Binds one product of a theme product template: its picture through ViewUtils, its title, and its
 * formatted price.
 */
package viewholder;

import android.view.View;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.shophome.items.ProductItemB;
import viewutils.ViewUtils;

/**
 * One product of a three-column theme product template.
 */
public final class SpThemeProductViewHolder extends TemplateAdapter.TemplateViewHolder<ProductItemB> implements View.OnClickListener {
    public ImageView productImage;
    public TextView titleText;
    public TextView priceText;

    public SpThemeProductViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(ProductItemB model, int position) {
        super.bind(model, position);
        ViewUtils.loadImage(productImage, model.getImageUrl());
        titleText.setText(model.getTitle());
        // Trailing zeros are stripped and a dollar sign is prefixed, so 99.90 shows as "$99.9" and
        // a null price shows as empty text.
        priceText.setText(ViewUtils.formatPrice(model.getPrice()));
    }
}
