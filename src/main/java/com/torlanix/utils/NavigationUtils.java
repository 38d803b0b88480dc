package com.torlanix.utils;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.shop.util.StringUtils;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.layout.LayoutTemplateData;

import salepage.SalePageRoutes;

public final class NavigationUtils {
    /**
     * Opens what a home template entry links to: its sale page when it names one, else its link,
     * a path being taken on the shop's site; an entry with neither does nothing.
     */
    public static void openLayoutTemplate(FragmentActivity activity, AppConfig config, LayoutTemplateData data) {
        if (!StringUtils.isNullOrEmpty(data.getSalePageId())) {
            SalePageRoutes.of(Integer.parseInt(data.getSalePageId())).open(activity, null);
        } else if (!StringUtils.isNullOrEmpty(data.getLinkUrl())) {
            String link = data.getLinkUrl();
            Uri uri = link.startsWith("/") ? Uri.parse(config.getApiBaseUrl()).buildUpon().path(link).build() : Uri.parse(link);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
