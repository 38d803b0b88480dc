package listitem;

/**
 * The second model of a list item's pair of models (see app.holder.ModelPair).
 */
public interface SecondaryModel {
}
