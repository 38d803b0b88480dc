package viewutils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.torlanix.R;

import java.math.BigDecimal;

public final class ViewUtils {
    private static Picasso picasso;

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** A price as the shop shows it: "$590", "$12.5"; nothing for no price. */
    public static String formatPrice(BigDecimal price) {
        return price == null ? "" : "$" + price.stripTrailingZeros().toPlainString();
    }

    /** A card-like list item: white and clickable. */
    public static void setupItemView(View view) {
        view.setBackgroundColor(0xFFFFFFFF);
        view.setClickable(true);
    }

    /** Loads url into view, keeping the placeholder while it loads or when there is no url. */
    public static synchronized void loadImage(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            if (picasso != null) {
                picasso.cancelRequest(view);
            }
            view.setImageResource(R.drawable.bg_shop_home_placeholder);
            return;
        }
        if (picasso == null) {
            picasso = new Picasso.Builder(view.getContext().getApplicationContext()).build();
        }
        picasso.load(url).placeholder(R.drawable.bg_shop_home_placeholder).into(view);
    }
}
