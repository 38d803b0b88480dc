package webhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * An action that a web page asks the app for; the page's string comes with it.
 */
public interface WebViewActionHandler {
    void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String str) throws Exception;
}
