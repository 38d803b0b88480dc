package widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import viewutils.ViewUtils;

/**
 * The shop's promotions, one line a page; flips by itself when auto flipping is on. While touched
 * it keeps the parent pager from taking the gesture.
 */
public class PromotionView extends ViewFlipper {
    private ViewPager parentViewPager;
    private boolean autoFlippable = true;

    public PromotionView(Context context) {
        super(context);
        setFlipInterval(3000);
    }

    public void setIsAutoFlippable(boolean autoFlippable) {
        this.autoFlippable = autoFlippable;
        if (!autoFlippable) {
            stopFlipping();
        }
    }

    public void setParentViewPager(ViewPager viewPager) {
        this.parentViewPager = viewPager;
    }

    public void setPromotions(List<String> titles) {
        removeAllViews();
        int padding = ViewUtils.dpToPx(getContext(), 12);
        for (String title : titles) {
            TextView text = new TextView(getContext());
            text.setPadding(padding, padding, padding, padding);
            text.setText(title);
            addView(text);
        }
        if (autoFlippable && titles.size() > 1) {
            startFlipping();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The request goes up through the parent pager, which then leaves the swipe to this view.
        if (parentViewPager != null && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
