/*
 * Binds an item of any kind by hiding its row, so the adapter has a holder for it that shows
 * nothing.
 */
package viewholder;

import android.view.View;

import com.torlanix.layout.TemplateActionHandler;
import com.torlanix.layout.TemplateAdapter;

/**
 * A hidden row for an item of no known type.
 */
public final class EmptyViewHolder extends TemplateAdapter.TemplateViewHolder<app.shophome.items.ShopHomeItem> implements View.OnClickListener {

    public EmptyViewHolder(View itemView, TemplateActionHandler listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(app.shophome.items.ShopHomeItem model, int position) {
        super.bind(model, position);
        // GONE rather than INVISIBLE, so the hidden row takes no space in the list.
        itemView.setVisibility(View.GONE);
    }
}
