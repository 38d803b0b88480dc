/*
 * Holds the login widgets' layout ids as static fields; the private constructor keeps the class
 * from being instantiated.
 */
package loginres;

import com.torlanix.R;

/** The login widgets' layouts. */
public final class LoginLayouts {
    public static int login_link_text_layout = R.layout.login_link_text_layout;
    public static int login_fb_layout = R.layout.login_fb_layout;
    public static int login_separator_line = R.layout.login_separator_line;

    private LoginLayouts() {
    }
}
