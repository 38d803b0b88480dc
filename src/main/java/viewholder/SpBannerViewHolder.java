/*
 * Binds a full-width shop banner by loading the image URL of the item's model into a single
 * ImageView.
 */
package viewholder;

import android.view.View;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;
import android.widget.ImageView;

import app.shophome.items.ItemWithModel;
import viewutils.ViewUtils;

/**
 * A full-width picture of a shop banner template.
 */
public final class SpBannerViewHolder extends TemplateAdapter.TemplateViewHolder<ItemWithModel> implements View.OnClickListener {
    public ImageView bannerImage;

    public SpBannerViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(ItemWithModel model, int position) {
        super.bind(model, position);
        // ViewUtils keeps the placeholder while the image loads, and also when the URL is null or
        // empty.
        ViewUtils.loadImage(bannerImage, model.model.getImageUrl());
    }
}
