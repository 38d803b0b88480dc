package loginres;

import com.torlanix.R;

/** The login widgets' view ids. The fields are plain static ints, like the other id holders. */
public final class LoginIds {
    public static int id_tv_privacy = R.id.id_tv_privacy;
    public static int id_tv_memberright = R.id.id_tv_memberright;
    public static int login_fb_layout_text = R.id.login_fb_layout_text;

    private LoginIds() {
    }
}
