package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that ItemAdapter creates by its one-View constructor and binds with the item of its position.
 */
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    /** Set by ItemAdapter when it creates the holder. */
    public Listener listener;

    public interface Listener {
    }

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
