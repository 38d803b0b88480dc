package app.shop.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/** Loads images from their URL into views through Picasso, with a placeholder until (or unless) they load. */
public final class ImageLoader {
    private static ImageLoader instance;
    private final Picasso picasso;

    private ImageLoader(Context context) {
        picasso = new Picasso.Builder(context.getApplicationContext()).build();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /** Loads the URL into the view. */
    public void load(ImageView view, String url) {
        picasso.load(url).into(view);
    }

    /** An empty URL shows the placeholder and reports an error to the callback. */
    public void loadImage(String url, ImageView view, int placeholder, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            picasso.cancelRequest(view);
            view.setImageResource(placeholder);
            callback.onError(new IllegalArgumentException("no image url"));
            return;
        }
        picasso.load(url).placeholder(placeholder).into(view, callback);
    }
}
