package com.torlanix.utils;

import android.net.Uri;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;

import app.routing.RouteTargetFragment;
import app.shop.util.StringUtils;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.router.args.SearchPageActivityArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.nineyirouter.NyRouter;
import com.torlanix.notify.NotifyTabFragment;

import notify.NotifyTabType;

import router.routes.WebActivityBundleBuilder;
import routing.SchemeRoute;

import salepage.SalePageRoutes;
import xo.FragmentLauncher;

public final class NavigationUtils {
    private static final String SCHEME = "torlanix";

    /** Goes back one step from the activity, as its back button does. */
    public static void navigateBack(FragmentActivity activity) {
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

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

    /**
     * Opens a reward gift's detail (the gift, its barcode and the reward activity it belongs to);
     * the first commit holds nothing of that screen, so it opens in its plainest form, its args.
     */
    public static void navigateToRewardGiftDetail(FragmentActivity context, int giftId, String name, String imageUrl,
                                                  String barCode, String barCodeTypeDef, int rewardId) {
        Bundle bundle = new Bundle();
        bundle.putInt("reward.gift.id", giftId);
        bundle.putString("reward.gift.name", name);
        bundle.putString("reward.gift.image", imageUrl);
        bundle.putString("reward.gift.barcode", barCode);
        bundle.putString("reward.gift.barcode.type", barCodeTypeDef);
        bundle.putInt("reward.id", rewardId);
        FragmentLauncher launcher = FragmentLauncher.create(RouteTargetFragment.class);
        launcher.setBundle(bundle);
        launcher.launch(context);
    }

    /** A fragment with its args, opened in the app's fragment holder screen by the launcher's navigate. */
    public static FragmentLauncher buildFragmentRoute(Class<? extends Fragment> fragment, Bundle args) {
        FragmentLauncher launcher = FragmentLauncher.create(fragment);
        launcher.setBundle(args);
        return launcher;
    }

    /**
     * The search page, searching [keyword] at once (narrowed to [shippingType] when given); [source]
     * and [isFromHistory] tell where the keyword came from, which only analytics (not rebuilt) reads.
     */
    public static void searchKeyword(Context context, String keyword, String shippingType, String source, boolean isFromHistory) {
        NyRouter.build(new SearchPageActivityArgs(shippingType, keyword).toBundle(), "com.torlanix.base.router.args.SearchPageActivity")
                .navigate(context, null);
    }

    /** The member's browsing history; the first commit holds nothing of that screen, so it opens as its args. */
    public static ScreenOpener browseHistory() {
        return context -> {
            Bundle bundle = new Bundle();
            bundle.putString("page", "BrowseHistory");
            FragmentLauncher launcher = FragmentLauncher.create(RouteTargetFragment.class);
            launcher.setBundle(bundle);
            launcher.launch(context);
        };
    }

    /** The member's favourites (the favourites tab's route). */
    public static ScreenOpener myFavorite() {
        return context -> NyRouter.build("com.torlanix.base.router.args.TraceListTabFragment").navigate(context, null);
    }

    /** The notifications, on the tab of [type]. */
    public static ScreenOpener notifyMessage(NotifyTabType type) {
        return context -> {
            Bundle bundle = new Bundle();
            bundle.putString(NotifyTabFragment.ARG_TAB, type.name());
            FragmentLauncher launcher = FragmentLauncher.create(NotifyTabFragment.class);
            launcher.setBundle(bundle);
            launcher.launch(context);
        };
    }
}
