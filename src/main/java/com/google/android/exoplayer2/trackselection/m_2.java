/*
 * Orders VideoTrackInfo objects by casting both arguments and delegating to a static comparison
 * helper on that class.
 */
package com.google.android.exoplayer2.trackselection;

import java.util.Comparator;

public final class m_2 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return DefaultTrackSelector.VideoTrackInfo.c((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
    }
}
