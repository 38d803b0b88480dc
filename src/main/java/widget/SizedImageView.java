package widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Keeps the imageWidth:imageHeight ratio at whatever width it is given; without a size it measures
 * as a plain image view.
 */
public class SizedImageView extends AppCompatImageView {
    public int imageWidth;
    public int imageHeight;

    public SizedImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * imageHeight / imageWidth);
    }
}
