package app;

import com.torlanix.R;

/**
 * String resource ids of the device-info dialog. The fields are plain static ints, not final, like the other id holders.
 */
public final class StringRes2 {
    public static int git_version = R.string.git_version;
    public static int face_book_ref_scheme = R.string.face_book_ref_scheme;
    public static int fb_app_id = R.string.fb_app_id;
    public static int fb_client_token = R.string.fb_client_token;
    public static int fa_promotion_detail = R.string.fa_promotion_detail;
}
