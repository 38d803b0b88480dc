/*
 * Runnable that sets a shared FlagHolder's active flag to false each time it runs; repeated runs
 * have the same effect as one.
 */
package app.activity.handlers;

public final class ResetFlagRunnable implements Runnable {

    public final FlagHolder flagHolder;

    public ResetFlagRunnable(FlagHolder flagHolder) {
        this.flagHolder = flagHolder;
    }

    @Override
    public final void run() {
        this.flagHolder.active = false;
    }
}
