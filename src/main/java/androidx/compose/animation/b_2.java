package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.torlanix.utils.SchedulerTransformer;

import io.reactivex.Flowable;

/**
 * Holds a static helper that applies a shared scheduler transformer to any Flowable.
 */
public final class b_2 {
    public static Flowable a(Flowable flowable) {
        return flowable.compose(new SchedulerTransformer());
    }

    // Closes the current replace group and node, then reports whether tracing is active.
    public static boolean b(Composer composer) {
        // Compose requires groups to close in reverse order of opening, so the replace group
        // closes before its node.
        composer.endReplaceGroup();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }
}
