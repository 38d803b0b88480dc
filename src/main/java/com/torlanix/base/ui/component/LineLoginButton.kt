package com.torlanix.base.ui.component

import android.content.Context
import android.util.AttributeSet
import com.linecorp.linesdk.widget.LoginButton

/** The sign-in page's LINE button: LINE's LoginButton that may open the LINE chat after sign-in. */
class LineLoginButton(context: Context, attrs: AttributeSet?) : LoginButton(context, attrs) {
    var isOpenChatAfterLogin: Boolean = false

    companion object {
        /** A tap on the LINE button: its sign-in starts. */
        fun onLoginClick(button: LineLoginButton) = button.login()
    }
}
