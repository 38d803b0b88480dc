package app.wallet.ui;

/**
 * Exposes validation of the field.
 */
public interface Validatable<T> {
    /**
     * Takes no argument; implementations check their own current value.
     */
    boolean isValid();
}
