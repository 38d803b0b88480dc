/*
 * Immutable event holding the clicked FBData item and its list position, plus FB_SHARE_TYPE copied
 * from ResId.FBShare.
 */
package com.torlanix.fanpage.event;

import com.torlanix.base.facebook.model.FBData;

import app.activity.handlers.ResId;

public final class FanpageViewClickEvent {
    public final FBData fbData;

    public final int position;

    public static final int FB_SHARE_TYPE = ResId.FBShare;

    public FanpageViewClickEvent(FBData data, int position) {
        this.fbData = data;
        this.position = position;
    }
}
