package listitem;

/**
 * A row of a list that a holder binds.
 */
public interface ListItem {
}
