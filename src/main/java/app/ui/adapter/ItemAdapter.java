/*
 * RecyclerView adapter that maps each item's runtime class to a view type, layout and holder class
 * registered beforehand. getItemViewType looks up the item's exact class, and onCreateViewHolder
 * builds the registered holder by reflection around the inflated layout. Holder actions pass
 * through one shared listener to the per-class listener given at registration. Unregistered
 * classes and holder construction failures both fall back to EmptyItemViewHolder.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.config.AppConfig;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Represent other way of implementation for multiple view type
 */
public final class ItemAdapter<Base> extends RecyclerView.Adapter {
    public int viewTypeCount;
    public List<Base> items;
    @SuppressWarnings("rawtypes")
    public final SparseArray<Class<? extends ItemViewHolder>> viewClasses;

    public final SparseArray<Integer> layoutIds;

    /**
     * Keyed by exact class, so a subclass of a registered model is not matched and gets view type
     * -1.
     */
    public HashMap<Class, ViewTypeInfo> typeInfoMap;

    public final ItemActionListener<Base> listener;

    public static final class ViewTypeInfo {
        public int viewType;
        public ItemActionListener itemListener;
    }

    public ItemAdapter() {
        this.viewTypeCount = 0;
        this.items = null;
        // Accessing INSTANCE forces AppConfig to initialize and throws if INSTANCE is null.
        AppConfig.INSTANCE.getClass();
        this.items = new ArrayList<>();
        this.typeInfoMap = null;
        this.viewClasses = new SparseArray<>();
        this.layoutIds = new SparseArray<>();
        this.typeInfoMap = new HashMap<>();

        // delegate item actions to the listener registered for the item's class
        listener = (position, item) -> {
            // The action goes to the listener registered for the item's exact class. A
            // registration with a null listener silently drops the action.
            ItemActionListener listener = typeInfoMap.get(item.getClass()).itemListener;
            if (listener != null) {
                listener.onItemAction(position, item);
            }
        };
    }

    public final <T> void register(
        Class<T> modelClass,
        Class<? extends ItemViewHolder<T>> viewHolderClass,
        @LayoutRes int layoutId,
        ItemActionListener<T> actionListener
    ) {
        // View types are handed out consecutively: the first registration gets 0 and the second
        // gets 1. Registering a class again replaces its map entry but still uses up a new view
        // type.
        int viewType = this.viewTypeCount;

        ViewTypeInfo typeInfo = new ViewTypeInfo();
        typeInfo.viewType = viewType;
        typeInfo.itemListener = actionListener;
        typeInfoMap.put(modelClass, typeInfo);

        this.layoutIds.put(this.viewTypeCount, layoutId);
        this.viewClasses.append(this.viewTypeCount, viewHolderClass);
        ++this.viewTypeCount;
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is what getItemViewType returns for classes that were never registered.
        if (viewType == -1) {
            return new EmptyItemViewHolder(new View(parent.getContext()));
        }

        final Class<? extends ItemViewHolder> viewHolderClass = this.viewClasses.get(viewType);
        final Constructor<? extends ItemViewHolder> viewHolderConstructor;
        try {
            // Holder classes need a public constructor taking a single View, because
            // getConstructor only finds public constructors.
            viewHolderConstructor = viewHolderClass.getConstructor(View.class);
            final ItemViewHolder viewHolder = viewHolderConstructor.newInstance(
                LayoutInflater.from(parent.getContext()).inflate(this.layoutIds.get(viewType), parent, false)
            );
            viewHolder.listener = new ItemViewHolder.Listener() {
                @Override
                public void onItemAction(Object item) {
                    // The position is read when the action fires, not when the holder is created,
                    // so it matches the holder's current binding.
                    listener.onItemAction(viewHolder.getBindingAdapterPosition(), item);
                }
            };
            return viewHolder;
        } catch (Exception e) {
            return new EmptyItemViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public final int getItemCount() {
        // The constructor sets items to an empty list. The null check covers the public field
        // being set to null later.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Class modelObjClass = this.items.get(position).getClass();
        ViewTypeInfo typeInfo = this.typeInfoMap.get(modelObjClass);
        return typeInfo == null ? -1 : typeInfo.viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        final ItemViewHolder itemVH = (ItemViewHolder) holder;
        // The cast holds because onCreateViewHolder returns ItemViewHolder subclasses on every
        // path.
        itemVH.bind(items.get(pos));
    }
}
