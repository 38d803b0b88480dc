package app.holder;

/**
 * A pair of a list item's primary and secondary model.
 */
public interface ModelPairHolder {
}
