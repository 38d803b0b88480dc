package routing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * A page of the app named by its scheme uri; opening it starts the app's screen that handles the
 * uri.
 */
public final class SchemeRoute {
    public final Uri uri;

    private SchemeRoute(Uri uri) {
        this.uri = uri;
    }

    public void navigate(Context context) {
        open(context, null);
    }

    public void open(Context context, Bundle extras) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
    }

    public static final class Builder {
        private final Uri.Builder uri;

        public Builder(String scheme) {
            this.uri = Uri.parse(scheme).buildUpon();
        }

        public Builder appendQueryParameter(String key, String value) {
            uri.appendQueryParameter(key, value);
            return this;
        }

        public SchemeRoute build() {
            return new SchemeRoute(uri.build());
        }
    }
}
