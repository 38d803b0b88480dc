/*
 * Supplies the login next-step button's look: the text color and background come from the shared
 * AppTheme primary button style, the label from a string resource, and the icon is 0.
 */
package app.login.ui

import android.content.Context
import android.graphics.drawable.Drawable
import loginres.R
import theme.AppTheme

class LoginButtonStyle(context: Context) : ButtonStyle(context) {

    override val buttonTextColor: Int
        get() = AppTheme.getInstance().getPrimaryBtnTextColor()
    override val labelResId: Int
        get() = R.string.login_fb_phonecheck_nextstep
    override val background: Drawable
        get() = AppTheme.getInstance().getPrimaryBtnStyle(styleContext)
    override val icon: Int
        get() = 0
}
