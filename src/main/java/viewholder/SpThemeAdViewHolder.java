/*
 * Binds a theme ad by loading the image URL of the item's model into one ImageView.
 */
package viewholder;

import android.view.View;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;
import android.widget.ImageView;

import app.shophome.items.ItemWithConfig;
import viewutils.ViewUtils;

/**
 * The picture of a theme ad.
 */
public final class SpThemeAdViewHolder extends TemplateAdapter.TemplateViewHolder<ItemWithConfig> implements View.OnClickListener {
    public ImageView adImage;

    public SpThemeAdViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(ItemWithConfig model, int position) {
        super.bind(model, position);
        // If there is no URL, the request already made for this view is cancelled before the
        // placeholder is set.
        ViewUtils.loadImage(adImage, model.model.getImageUrl());
    }
}
