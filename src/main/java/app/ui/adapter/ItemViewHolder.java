package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that ItemAdapter creates by its one-View constructor and binds with the item of its position.
 */
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    /** Set by ItemAdapter when it creates the holder. */
    public Listener listener;

    /** Hands an item action on to the adapter, which routes it to the listener of the item's class. */
    public interface Listener {
        void onItemAction(Object item);
    }

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
