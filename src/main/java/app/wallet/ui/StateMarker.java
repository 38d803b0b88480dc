package app.wallet.ui;

/**
 * A wallet page state (written here: NoOpState names it, no file of the first commit holds it).
 */
public interface StateMarker {
}
