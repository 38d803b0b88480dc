/*
 * Turns clicks on shop home items into navigation, choosing the target from the item's view type.
 * The view holders that TemplateAdapter creates cast their listener to this class and call
 * onItemClick with their bound item. TemplateAdapter also reads items for counts and binding, and
 * viewPager when it builds promotion rows. So items, activity and viewPager must be set before the
 * adapter is used. Every navigation call here runs against activity.
 */
package com.torlanix.layout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import analytics.Analytics;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.utils.NavigationUtils;

import lang.Lazy;

import salepage.SalePageItem;

import resources.StringRes;

import router.routes.RouteMetaFactory;

import routing.FragmentNavigator;
import routing.SchemeRoute;

import salepage.SalePageRoutes;

import app.activity.handlers.R_StringRes;

import app.shophome.items.LayoutTemplateItem;
import app.shophome.items.ShopHomeItem;

import java.util.List;

public final class HomeTemplateAdapter extends TemplateAdapter implements TemplateActionHandler {

	public List<ShopHomeItem> items;

	public FragmentActivity activity;

	public ViewPager viewPager;

	public final void onItemClick(ShopHomeItem model) {
		switch (model.getViewType()) {
			// Banner items carry their template in a LayoutTemplateItem field; the cast fails if a
			// type-1001 item is any other class.
			case 1001: {
				LayoutTemplateData layoutTemplate = ((LayoutTemplateItem) model).layoutTemplate;
				NavigationUtils.openLayoutTemplate(this.activity, AppConfig.current(), layoutTemplate);
				break;
			}
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1007:
			// These types keep their template inside the wrapped model's data rather than in a
			// field of their own.
			case 1008: {
				LayoutTemplateData layoutTemplate = (LayoutTemplateData) model.getModel().getData();
				NavigationUtils.openLayoutTemplate(this.activity, AppConfig.current(), layoutTemplate);
				break;
			}
			case 1009: {
				InfoModuleItemOfficial item = (InfoModuleItemOfficial) model.getModel().getData();
				// Navigates only when both the type description and the module id are present; the
				// type is lowercased before it goes into the route.
				if (item.getInfoModuleTypeDesc() != null && item.getModuleId() != null) {
					String type = item.getInfoModuleTypeDesc();
					int id = item.getModuleId();
					SchemeRoute schemes = FragmentNavigator.infoModule(
						id, type.toLowerCase(), activity.getString(R_StringRes.sidebar_recommendation)
					);
					schemes.navigate(this.activity);
				}

			}
			// The break sits outside the block but still ends case 1009, so control never falls
			// into 1010.
			break;
			case 1010: {
				SalePageItem salePageItem = (SalePageItem) model.getModel().getData();
				Integer salePageId = salePageItem.salePageId;
				// A sale page without an id is ignored and the click does nothing.
				if (salePageId != null) {
					SalePageRoutes.of(salePageId).open(this.activity, null);
				}
				break;
			}
			case 1011: {
				SalePageShort salePageItem = (SalePageShort) model.getModel().getData();
				// This type is opened without a null check, unlike 1010.
				SalePageRoutes.of(salePageItem.SalePageId).open(this.activity, null);
				break;
			}
			case 1012:
				// Section headers act on their component name: each known name sends a tracking
				// event and then opens its list, while any other name does nothing.
				if ("HotSaleRank".equals(model.getConfig().component.ComponentName)) {
					Lazy trackerLazy = Analytics.trackerLazy;
					Analytics.GaTrackerFactory.getTracker().sendEvent(
						null, this.activity.getString(StringRes.fa_home),
						this.activity.getString(StringRes.fa_old_hot_sale_ranking_more), null
					);
					RouteMetaFactory.hotSaleRankingRoute().navigate(this.activity, null);
				} else if ("SpBlog".equals(model.getConfig().component.ComponentName)) {
					Lazy trackerLazy = Analytics.trackerLazy;
					Analytics.GaTrackerFactory.getTracker().sendEvent(
						null, this.activity.getString(StringRes.fa_home),
						this.activity.getString(StringRes.fa_old_blog_official_more), null
					);
					// The blog list is opened through a scheme string read from resources, not
					// through a prebuilt route.
					new SchemeRoute.Builder(
						FragmentNavigator.context.getString(StringRes.scheme_infomodule_recommendation)).build()
							.navigate(this.activity
							);
				}
				break;
			default:
				break;
		}
	}
}
