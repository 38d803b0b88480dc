/*
 * Binds the shop's signboard by loading the image URL of the item's model into one ImageView.
 */
package viewholder;

import android.view.View;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;
import android.widget.ImageView;

import app.shophome.items.SimpleItemB;
import viewutils.ViewUtils;

/**
 * The shop's signboard picture.
 */
public final class SignboardViewHolder extends TemplateAdapter.TemplateViewHolder<SimpleItemB> implements View.OnClickListener {
    public ImageView signboardImage;

    public SignboardViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(SimpleItemB model, int position) {
        super.bind(model, position);
        // With a null or empty URL, any pending load is cancelled and the placeholder shows.
        ViewUtils.loadImage(signboardImage, model.model.getImageUrl());
    }
}
