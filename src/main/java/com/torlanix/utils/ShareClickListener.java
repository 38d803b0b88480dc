package com.torlanix.utils;

import android.content.DialogInterface;

import share.ShareAction;

/** A dialog button that shares what its action holds. */
public final class ShareClickListener implements DialogInterface.OnClickListener {
    private final ShareAction action;

    public ShareClickListener(ShareAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.share();
    }
}
