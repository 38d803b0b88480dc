package app.login.ui

import android.content.Context
import android.graphics.drawable.Drawable
import loginmode.LoginAppMode
import loginres.R
import theme.AppTheme

/** The shop account's sign-in button: the theme's primary button, labelled to go on to the password. */
class ShopAccountLoginMode(private val context: Context) : LoginAppMode {
    override fun getText(): CharSequence = context.getString(R.string.login_fb_phonecheck_nextstep)

    override fun getTextColor(): Int = AppTheme.getInstance().getPrimaryBtnTextColor()

    override fun getBackground(): Drawable = AppTheme.getInstance().getPrimaryBtnStyle(context)

    override fun getIcon(): Int = 0
}
