/*
 * Exposes the resend icon's drawable id as a static field.
 */
package loginres;

import com.torlanix.R;

/** The login buttons' icons. */
public final class LoginDrawables {
    public static int icon_login_resend = R.drawable.icon_login_resend;

    private LoginDrawables() {
    }
}
