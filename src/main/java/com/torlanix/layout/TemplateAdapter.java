/*
 * Base RecyclerView adapter for shop home templates: it maps each item's view type to a layout and
 * holder, binds items, and plays an entrance animation once per position. It assumes the instance
 * is a HomeTemplateAdapter. Item count, view types and binding read that subclass's items, and
 * most holders get the adapter as listener, so clicks reach HomeTemplateAdapter.onItemClick.
 * animationState is shared across every attach and detach and must be set before any view
 * attaches. Any unlisted view type gets a hidden placeholder view.
 */
package com.torlanix.layout;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import animation.ItemAnimationState;

import container.AppContainer;

import resources.ColorRes;

import app.activity.handlers.LayoutIds;
import app.activity.handlers.ResId;

import app.shophome.items.ShopHomeItem;

import textstyle.ColorIds;

import viewholder.BannerViewHolder;
import viewholder.EmptyViewHolder;
import viewholder.HotSaleRankingViewHolder;
import viewholder.InfoModuleViewHolder;
import viewholder.PromotionViewHolder;
import viewholder.RecommendCategoryViewHolder;
import viewholder.SectionHeaderViewHolder;
import viewholder.SignboardViewHolder;
import viewholder.SpBannerViewHolder;
import viewholder.SpHotspotAdViewHolder;
import viewholder.SpThemeAdViewHolder;
import viewholder.SpThemeProductViewHolder;
import viewholder.TextTemplateViewHolder;

import viewutils.ViewUtils;

import widget.PromotionView;

import java.util.ArrayList;

public abstract class TemplateAdapter extends RecyclerView.Adapter {

    /**
     * Shared entrance-animation bookkeeping: positions already animated or reset, the first
     * animated position, the start time, and the duration and delays.
     */
    public ItemAnimationState animationState;

    /**
     * model is set only by this bind, so a subclass override that skips super leaves clicks
     * reporting a stale or null item.
     */
    public abstract static class TemplateViewHolder<T extends ShopHomeItem> extends RecyclerView.ViewHolder {

        public ShopHomeItem model;

        public final TemplateActionHandler listener;

        public TemplateViewHolder(View itemView, TemplateActionHandler listener) {
            super(itemView);
            this.listener = listener;
        }

        public void bind(T model, int position) {
            this.model = model;
        }

        /**
         * Clicks are dropped when listener is null, as for the promotion and placeholder holders
         * built with null; any non-null listener must be a HomeTemplateAdapter or the cast throws.
         */
        public final void dispatchClick() {
            if (listener != null) {
                ((HomeTemplateAdapter) listener).onItemClick(model);
            }
        }

        /**
         * The clicked view is ignored; the bound item alone decides the action.
         */
        public void onClick(View view) {
            dispatchClick();
        }
    }

    @Override
    final public int getItemCount() {
        // items must be non-null before the RecyclerView asks for the count.
        return ((HomeTemplateAdapter) this).items.size();
    }

    @Override
    final public int getItemViewType(int position) {
        // The same view type picks the holder in onCreateViewHolder and the action in onItemClick.
        return ((HomeTemplateAdapter) this).items.get(position).getViewType();
    }

    @Override
    final public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw cast skips the holder's type parameter, so the item at position goes into bind
        // unchecked.
        TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        viewHolder.bind(((HomeTemplateAdapter) this).items.get(position), position);
    }

    /**
     * Each branch inflates its layout unattached, stores the child views in the holder's fields,
     * and registers the holder as click listener on the clickable view. Every branch except 1002
     * and the fallback passes the adapter as the holder's listener.
     */
    @Override
    @SuppressWarnings("unchecked")
    final public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeTemplateAdapter adapter = (HomeTemplateAdapter) this;
        if(viewType == 1004) {
            ImageView itemView = (ImageView) inflateItem(parent, LayoutIds.template_sp_banner_item);
            SpBannerViewHolder holder = new SpBannerViewHolder(itemView, adapter);
            holder.bannerImage = itemView;
            itemView.setOnClickListener(holder);
            return holder;
        } else if(viewType == 1005) {
            View itemView = inflateItem(parent, LayoutIds.template_sp_theme_ad_item);
            SpThemeAdViewHolder holder = new SpThemeAdViewHolder(itemView, adapter);
            // Only the ad image takes clicks for this type, not the whole row.
            holder.adImage = itemView.findViewById(ResId.sp_theme_template_ad);
            holder.adImage.setOnClickListener(holder);
            return holder;
        }  else if(viewType == 1006) {
            View itemView = inflateItem(parent, LayoutIds.vh_shop_home_sp_theme_pd);
            SpThemeProductViewHolder holder = new SpThemeProductViewHolder(itemView, adapter);
            itemView.setOnClickListener(holder);
            holder.productImage = itemView.findViewById(ResId.vh_shop_home_sp_theme_pd_img);
            holder.titleText = itemView.findViewById(ResId.vh_shop_home_sp_theme_pd_title);
            holder.priceText = itemView.findViewById(ResId.vh_shop_home_sp_theme_pd_price);
            return holder;
        }  else if(viewType == 1007) {
            ImageView itemView = (ImageView) inflateItem(parent, LayoutIds.template_sp_hotspot_ad_item);
            SpHotspotAdViewHolder holder = new SpHotspotAdViewHolder(itemView, adapter);
            holder.hotspotImage = itemView;
            itemView.setOnClickListener(holder);
            return holder;
        } else if(viewType == 1008) {
            View itemView = inflateItem(parent, LayoutIds.template_txt_item);
            TextTemplateViewHolder holder = new TextTemplateViewHolder(itemView, adapter);
            itemView.setOnClickListener(holder);
            holder.titleText = holder.itemView.findViewById(ResId.sp_template_txt_title);
            return holder;
        } else if(viewType == 1009) {
            View itemView = inflateItem(parent, LayoutIds.infomodule_recommandation_image_item);
            InfoModuleViewHolder holder = new InfoModuleViewHolder(itemView, adapter);
            itemView.setOnClickListener(holder);
            holder.coverImage = itemView.findViewById(ResId.recommandation_img);
            holder.typeImage = itemView.findViewById(ResId.recommandation_type_img);
            holder.titleText = itemView.findViewById(ResId.recommandation_title);
            // Description and date are hidden, so only the cover, type icon and title show.
            itemView.findViewById(ResId.recommandation_description).setVisibility(View.GONE);
            itemView.findViewById(ResId.recommandation_date).setVisibility(View.GONE);
            return holder;
        } else if(viewType == 1010) {
            View itemView = inflateItem(parent, LayoutIds.vh_shop_home_hot_sale_ranking);
            HotSaleRankingViewHolder holder = new HotSaleRankingViewHolder(itemView, adapter);
            holder.context = holder.itemView.getContext();
            ViewUtils.setupItemView(holder.itemView);
            itemView.setOnClickListener(holder);
            holder.rankImage = itemView.findViewById(ResId.vh_shop_home_hot_sale_rank_img);
            holder.rankingText = itemView.findViewById(ResId.vh_shop_home_hot_sale_ranking);
            holder.itemImage = itemView.findViewById(ResId.vh_shop_home_hot_sale_rank_item_img);
            holder.infoLayout = itemView.findViewById(ResId.vh_shop_home_hot_sale_rank_info_layout);
            holder.infoLayout.setLayoutPaddingByDp(12);
            return holder;
        } else if(viewType == 1012) {
            View itemView = inflateItem(parent, LayoutIds.layout_section_header);
            SectionHeaderViewHolder holder = new SectionHeaderViewHolder(itemView, adapter);
            itemView.setOnClickListener(holder);
            holder.titleText = itemView.findViewById(ResId.title);
            holder.seeMoreText = (TextView) itemView.findViewById(ResId.see_more);
            TextView textView = holder.seeMoreText;
            // Both arguments to setTextColors are the same more-link color from the shared
            // resource provider.
            int color = AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes.font_common_morelink);
            int color1 = AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes.font_common_morelink);
            ColorIds.setTextColors(textView, color, color1);
            return holder;
        } else if (viewType == 1002) {
            // The promotion row is built in code rather than inflated, with auto flipping off and
            // the adapter's viewPager handed over as its parent pager. Its null listener means its
            // clicks never reach onItemClick.
            FragmentActivity activity = adapter.activity;
            ViewPager viewPager = adapter.viewPager;
            Context parentContext = parent.getContext();
            PromotionView itemView = new PromotionView(parentContext);
            PromotionViewHolder holder = new PromotionViewHolder(itemView, null);
            holder.activity = activity;
            holder.promotionView = itemView;
            itemView.setIsAutoFlippable(false);
            itemView.setBackgroundColor(holder.itemView.getResources().getColor(ColorRes.bg_shophome_promotion));
            itemView.setParentViewPager(viewPager);
            return holder;
        } else if(viewType == 1003) {
                ImageView itemView = (ImageView) inflateItem(parent, LayoutIds.shop_signboard_image);
                SignboardViewHolder holder = new SignboardViewHolder(itemView, adapter);
                holder.signboardImage = itemView;
                itemView.setOnClickListener(holder);
                return holder;
        } else if(viewType == 1001) {
            // The banner holder starts with empty lists and a callback bound to it; unlike most
            // branches it registers no click listener on itemView here.
            View itemView = inflateItem(parent, LayoutIds.vh_shop_home_banner);
            BannerViewHolder holder = new BannerViewHolder(itemView, adapter);
            holder.banners = new ArrayList<>();
            holder.bannerViews = new ArrayList<>();
            holder.callback = new BannerViewHolder.Callback(holder);
            holder.viewPager = itemView.findViewById(ResId.shop_home_banner_viewpager);
            holder.indicator = itemView.findViewById(ResId.shop_home_banner_indicator);
            return holder;
        } else if(viewType == 1011) {
            View itemView = inflateItem(parent, LayoutIds.vh_shop_home_sp_rcmd_cat_official);
            RecommendCategoryViewHolder holder = new RecommendCategoryViewHolder(itemView, adapter);
            ViewUtils.setupItemView(holder.itemView);
            holder.productImage = itemView.findViewById(ResId.vh_shop_home_sp_rcmd_pic);
            holder.titleText = itemView.findViewById(ResId.vh_shop_home_sp_rcmd_title);
            holder.priceText = itemView.findViewById(ResId.vh_shop_home_sp_rcmd_price);
            holder.favoriteButton = itemView.findViewById(ResId.vh_shop_home_sp_rcmd_fav_btn);
            itemView.setOnClickListener(holder);
            return holder;
        }

        // Unknown types get a hidden empty View so the list still has a holder; it is built on the
        // adapter's activity rather than on the parent's context.
        FragmentActivity activity = adapter.activity;
        View itemView = new View(activity);
        itemView.setVisibility(View.GONE);
        return new EmptyViewHolder(itemView, null);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; parent is still passed
     * so the layout's params resolve against it.
     */
    public static View inflateItem(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
    }

    /**
     * Each position animates at most once, tracked in animatedPositions. The first animated attach
     * records firstPosition and startTime, and the view then slides up from half the list height
     * while fading in. Example, with firstPosition 0, baseDelay 100 and itemDelay 50: position 3
     * attaching 20 ms after start with 5 children has count 6 >= index 2, so delay = 100 - 20 +
     * 3*50 = 230. Position 12 with 5 children has 6 < 11, so it waits 50.
     */
    @Override
    final public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        TemplateViewHolder h = (TemplateViewHolder<?>) holder;
        int position = h.getAbsoluteAdapterPosition();

        View itemView = h.itemView;
        ItemAnimationState w = this.animationState;
        if (!w.animatedPositions.contains(position)) {
            if (w.firstPosition == -1) {
                w.firstPosition = position;
            }
            if (w.startTime == -1L) {
                w.startTime = SystemClock.uptimeMillis();
            }
            itemView.setAlpha(0f);
            // The shift is half the RecyclerView's current height (>> 1), so a list not yet laid
            // out gives no shift.
            itemView.setTranslationY(w.recyclerView.getHeight() >> 1);
            ViewPropertyAnimator animator = itemView.animate().alpha(1f).translationY(0f).setDuration(w.duration);
            int currentPosition = position;
            int currentViewCount = w.recyclerView.getChildCount() + 1;
            int itemIndexInSameBatch = currentPosition - 1 - w.firstPosition;
            // This is negative once startTime plus baseDelay has passed; the sum is cast to int
            // before Math.max clamps it at 0.
            long fixedDelayUntilNow = -SystemClock.uptimeMillis() + w.startTime + w.baseDelay;
            int delayInterval = w.itemDelay;
            // items of the first batch are staggered from the start time, later ones wait one interval
            long delay = currentViewCount >= itemIndexInSameBatch ?
                    Math.max(0, (int) (fixedDelayUntilNow + (currentPosition - w.firstPosition) * delayInterval)) :
                    delayInterval;
            animator.setStartDelay(delay).start();
            w.animatedPositions.add(currentPosition);
        }
    }

    /**
     * Cancels any running entrance animation and restores full opacity and position, so a recycled
     * view does not keep a half-finished state. It does this only on the first detach of each
     * position with a valid adapter position, tracked in resetPositions.
     */
    @Override
    final public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        TemplateViewHolder h = (TemplateViewHolder<?>) holder;
        int position = h.getAbsoluteAdapterPosition();
        View itemView = h.itemView;
        ItemAnimationState w = this.animationState;
        if (position != RecyclerView.NO_POSITION && !w.resetPositions.contains(position)) {
            itemView.animate().cancel();
            itemView.setAlpha(1f);
            itemView.setTranslationY(0f);
            w.resetPositions.add(position);
        }
    }
}
