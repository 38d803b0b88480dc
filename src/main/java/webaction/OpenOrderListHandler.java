/*
 * Web-page action that opens the order list through a web-content route and then finishes the
 * current activity, so the calling page is closed.
 */
package webaction;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.router.args.MyTradesOrderArgs;
import com.torlanix.base.router.args.WebActivityArgs;

import router.routes.RouteMetaFactory;
import webhandler.WebViewActionHandler;

public final class OpenOrderListHandler implements WebViewActionHandler {
    @Override
    public final void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String str) throws Exception {
        // The route name and the args bundle, built from MyTradesOrderArgs(null), travel together
        // inside WebActivityArgs. navigate gets null as its second argument.
        RouteMetaFactory.webViewContentRoute(new WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", new MyTradesOrderArgs(null).toBundle())).navigate(fragmentActivity, null);
        fragmentActivity.finish();
    }
}
