package app.activity.handlers;

/**
 * Holds a boolean flag.
 */
public final class FlagHolder {
    /**
     * A mutable flag shared by reference. ResetFlagRunnable sets it back to false.
     */
    public boolean active;
}
