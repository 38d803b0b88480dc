/*
 * Web-page action that asks the attached WebViewCallback to reload the page, ignoring the
 * activity, fragment, view and string arguments.
 */
package webaction;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import webhandler.WebViewActionHandler;
import webpage.WebViewCallback;

public final class ReloadPageHandler implements WebViewActionHandler {
    public WebViewCallback handler;

    @Override
    public final void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String str) throws Exception {
        WebViewCallback webViewCallback = this.handler;
        // handler starts as null and must be set before handle runs, or the reload is skipped.
        if (webViewCallback != null) {
            webViewCallback.reloadPage();
        }
    }
}
