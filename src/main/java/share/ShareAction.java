package share;

import android.app.Activity;

import app.share.ShareRequest;

/** Shares its content's text from its activity through the system's share sheet. */
public final class ShareAction {
    public ShareContent content;
    public Activity activity;

    public void share() {
        ShareRequest.ShareRequestBuilder builder = new ShareRequest.ShareRequestBuilder();
        builder.setText(content.text);
        builder.build().share(activity);
    }
}
