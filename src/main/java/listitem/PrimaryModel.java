package listitem;

/**
 * The first model of a list item's pair of models (see app.holder.ModelPair).
 */
public interface PrimaryModel {
}
