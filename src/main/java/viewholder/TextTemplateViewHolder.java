/*
 * Binds a text-template entry by showing the title of the item's model data in one TextView.
 */
package viewholder;

import android.view.View;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;
import android.widget.TextView;

import app.shophome.items.IndexedItem;

/**
 * A text link of a text template.
 */
public final class TextTemplateViewHolder extends TemplateAdapter.TemplateViewHolder<IndexedItem> implements View.OnClickListener {
    public TextView titleText;

    public TextTemplateViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(IndexedItem model, int position) {
        super.bind(model, position);
        // The title is read on each bind from model.model.data, so a reused row shows its current
        // item's text.
        titleText.setText(model.model.data.getTitle());
    }
}
