package share;

import android.app.Activity;
import android.content.Intent;

/** Shares its content's text from its activity through the system's share sheet. */
public final class ShareAction {
    public ShareContent content;
    public Activity activity;

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content.text);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
