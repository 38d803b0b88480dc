/*
 * Wraps one target object, used as a SimpleBasePlayer.State when a player listener is notified or
 * as a DownloadManager when requirements change.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;

public final class t0_2 implements ListenerSet.Event, RequirementsWatcher.Listener {
    /**
     * Callback target supplied at construction; a target of the wrong type only fails at the cast
     * when the callback fires.
     */
    public final Object a;

    public t0_2(Object obj) {
        this.a = obj;
    }

    @Override
    public final void invoke(Object obj) {
        SimpleBasePlayer.a0((SimpleBasePlayer.State) this.a, (Player.Listener) obj);
    }

    @Override
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.b((DownloadManager) this.a, requirementsWatcher, i);
    }
}
