package lang;

/**
 * A value made on the first get and kept.
 */
public interface Lazy<T> {
    T get();
}
