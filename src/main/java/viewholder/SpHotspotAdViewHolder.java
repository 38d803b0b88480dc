/*
 * Binds one hotspot ad picture by loading the image URL of the item's model into its ImageView.
 */
package viewholder;

import android.view.View;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;
import android.widget.ImageView;

import app.shophome.items.CounterItem;
import viewutils.ViewUtils;

/**
 * One picture of a two-column hotspot ad.
 */
public final class SpHotspotAdViewHolder extends TemplateAdapter.TemplateViewHolder<CounterItem> implements View.OnClickListener {
    public ImageView hotspotImage;

    public SpHotspotAdViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(CounterItem model, int position) {
        super.bind(model, position);
        // A reused row first shows the placeholder, so the previous item's picture does not linger
        // while the new one loads.
        ViewUtils.loadImage(hotspotImage, model.model.getImageUrl());
    }
}
