package app.executor;

import java.util.concurrent.Executor;

public final class SwitchExecutor implements Executor {
    public final int mode;

    /**
     * Mode is fixed at construction.
     */
    public SwitchExecutor(int mode) {
        this.mode = mode;
    }

    // Mode 0 drops the task; any other mode runs it on the calling thread.
    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                return;
            default:
                runnable.run();
                return;
        }
    }
}
