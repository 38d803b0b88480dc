/*
 * Image view that ignores the measure specs from its parent. It always takes the full display
 * width and sets its height from the drawable's aspect ratio, so the image is shown without
 * cropping or letterboxing.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;


/**
 * 按照圖片的長寬比例來設置圖片，寬度為螢幕寬度
 */
public class SpLoginAdMobileImageView extends AppCompatImageView {

    public SpLoginAdMobileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = this.getDrawable();
        // With no drawable, the view measures as 0 by 0 and takes no space.
        if (d == null) {
            setMeasuredDimension(0, 0);
            return;
        }

        final int intrinsicWidth = d.getIntrinsicWidth();
        final int intrinsicHeight = d.getIntrinsicHeight();
        // An intrinsic size of -1 or 0 gives a ratio of 0 and so a height of 0. For a 1080×540
        // image the ratio is 0.5, and on a display 1440 px wide that gives 720 px of height.
        final float ratio = (intrinsicWidth > 0 && intrinsicHeight > 0)
                ? (float) intrinsicHeight / (float) intrinsicWidth : 0f;

        final int width = getScreenWidth();

        // The float height is truncated toward zero by the int cast.
        setMeasuredDimension(width, (int) (width * ratio));
    }

    private int getScreenWidth() {
        // The width comes from the default display in pixels, not from the parent's width, so
        // padding or margins around this view are not taken into account.
        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        return size.x;
    }
}
