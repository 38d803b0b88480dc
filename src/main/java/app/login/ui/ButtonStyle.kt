package app.login.ui

import android.content.Context
import android.graphics.drawable.Drawable
import loginmode.LoginAppMode

/** How a login button looks, read from the theme each time; [asLoginAppMode] hands it to the login buttons. */
abstract class ButtonStyle(val styleContext: Context) {
    abstract val buttonTextColor: Int
    abstract val labelResId: Int
    abstract val background: Drawable
    abstract val icon: Int

    fun asLoginAppMode(): LoginAppMode = object : LoginAppMode {
        override fun getText(): CharSequence = styleContext.getString(this@ButtonStyle.labelResId)
        override fun getTextColor(): Int = this@ButtonStyle.buttonTextColor
        override fun getBackground(): Drawable = this@ButtonStyle.background
        override fun getIcon(): Int = this@ButtonStyle.icon
    }
}
