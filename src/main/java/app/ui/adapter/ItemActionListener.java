package app.ui.adapter;

/**
 * ItemAdapter implements this with a lambda that routes by the item's class.
 */
public interface ItemActionListener<D> {
    /**
     * Pass action data from view holder to implementer.
     *
     * @param pos current idx associated with the item
     * @param item item that associated with actions
     */
    void onItemAction(int pos, Object item);
}
