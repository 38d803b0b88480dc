package com.torlanix.utils;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.shop.util.StringUtils;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.nineyirouter.NyRouter;

import router.routes.WebActivityBundleBuilder;
import routing.SchemeRoute;

import salepage.SalePageRoutes;

public final class NavigationUtils {
    private static final String SCHEME = "torlanix";

    /**
     * Opens what a home template entry links to: its sale page when it names one, else its link
     * through the route table: an app link (torlanix://) by its route, a web link (a path being
     * taken on the shop's site) in the web content route; an entry with neither does nothing.
     */
    public static void openLayoutTemplate(FragmentActivity activity, AppConfig config, LayoutTemplateData data) {
        if (!StringUtils.isNullOrEmpty(data.getSalePageId())) {
            SalePageRoutes.of(Integer.parseInt(data.getSalePageId())).open(activity, null);
        } else if (!StringUtils.isNullOrEmpty(data.getLinkUrl())) {
            String link = data.getLinkUrl();
            Uri uri = link.startsWith("/") ? Uri.parse(config.getApiBaseUrl()).buildUpon().path(link).build() : Uri.parse(link);
            if (SCHEME.equals(uri.getScheme())) {
                new SchemeRoute.Builder(uri.toString()).build().open(activity, null);
            } else {
                NyRouter.build("com.torlanix.web.WebViewContentActivity")
                        .withInfo(new WebActivityBundleBuilder(new WebActivityArgs(null, null, null, uri.toString())))
                        .navigate(activity, null);
            }
        }
    }
}
