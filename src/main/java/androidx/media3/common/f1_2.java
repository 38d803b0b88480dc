/*
 * Holds one captured object and serves as either a listener-set event or a display-change
 * listener. Each callback casts that object to the type its own path needs, so an instance used on
 * the other path throws ClassCastException.
 */
package androidx.media3.common;

import android.view.Display;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;

public final class f1_2 implements ListenerSet.Event, VideoFrameReleaseHelper.DisplayHelper.Listener {
    // A SimpleBasePlayer.State or a VideoFrameReleaseHelper, depending on which callback is used.
    public final Object a;

    public f1_2(Object a) {
        this.a = a;
    }

    @Override
    public final void invoke(Object listener) {
        SimpleBasePlayer.Z((SimpleBasePlayer.State)this.a, (Player.Listener)listener);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper)this.a, display);
    }
}
