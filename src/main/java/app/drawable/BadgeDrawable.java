/*
 * Drawable that paints a bitmap centered in its bounds and, when showBadge is set, a small dot at
 * the bitmap's top-right corner. bitmap, destRect and both badge paints must be assigned before
 * draw(). destRect is reused and overwritten on every draw.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import viewutils.ViewUtils;

import app.activity.handlers.AppGlobals;

public final class BadgeDrawable extends Drawable {
    public Bitmap bitmap;
    public Paint bitmapPaint;
    public Paint badgePaint;
    public Paint badgeStrokePaint;
    public Rect destRect;
    public boolean showBadge;

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The container starts at 0,0 with the bounds' size, so the bitmap is centered relative to
        // the canvas origin rather than to bounds.left and bounds.top.
        Rect container = new Rect(0, 0, bounds.width(), bounds.height());
        Bitmap bitmap = this.bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect destRect = this.destRect;
        // Center the bitmap inside the drawable bounds.
        Gravity.apply(17, width, height, container, destRect);
        canvas.drawBitmap(bitmap, null, destRect, bitmapPaint);
        int radius = ViewUtils.dpToPx(AppGlobals.context, 3.0F);
        int offset = ViewUtils.dpToPx(AppGlobals.context, 3.0F);
        if (showBadge) {
            float right = destRect.right;
            float top = destRect.top + offset;
            float badgeRadius = radius;
            // The fill circle is drawn first and the stroke circle over it at the same center.
            // That center sits on the bitmap's right edge, moved down from its top by the same
            // converted 3.0 value used for the radius.
            canvas.drawCircle(right, top, badgeRadius, badgePaint);
            canvas.drawCircle(destRect.right, destRect.top + offset, badgeRadius, badgeStrokePaint);
        }
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
