/*
 * Carries a discontinuity reason and the old and new positions for delivery to a player listener.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class x0_2 implements ListenerSet.Event {
    public final int a;
    public final Player.PositionInfo b;
    public final Player.PositionInfo c;

    public x0_2(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        this.a = i;
        this.b = positionInfo;
        this.c = positionInfo2;
    }

    @Override
    public final void invoke(Object obj) {
        // Calls the reason-only callback first, then the one taking old position b, new position c
        // and reason a, so a listener receives both forms.
        Player.Listener l = (Player.Listener) obj; l.onPositionDiscontinuity(this.a); l.onPositionDiscontinuity(this.b, this.c, this.a);
    }
}
