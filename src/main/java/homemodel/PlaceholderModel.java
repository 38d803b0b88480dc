package homemodel;

/**
 * An item whose data has no model of its own, such as an official info module.
 */
public final class PlaceholderModel implements HomeModel {
    public final Object data;

    public PlaceholderModel(Object data) {
        this.data = data;
    }

    @Override
    public Object getData() {
        return data;
    }
}
