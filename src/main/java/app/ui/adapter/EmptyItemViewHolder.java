/*
 * Placeholder view holder used by ItemAdapter. Its bind ignores the item, so the row shows
 * nothing.
 */
package app.ui.adapter;

import android.view.View;

public final class EmptyItemViewHolder extends ItemViewHolder<Object> {
    public EmptyItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item) { }
}
