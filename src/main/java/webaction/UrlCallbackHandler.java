/*
 * Web-page action that passes its string argument unchanged to the attached WebViewCallback's
 * onUrlCallback.
 */
package webaction;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import webhandler.WebViewActionHandler;
import webpage.WebViewCallback;

public final class UrlCallbackHandler implements WebViewActionHandler {
    public WebViewCallback handler;

    @Override
    public final void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String str) throws Exception {
        WebViewCallback handler = this.handler;
        // If handler was never set, the string is dropped and nothing happens.
        if (handler != null) {
            handler.onUrlCallback(str);
        }
    }
}
