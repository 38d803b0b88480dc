// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk is not served on Maven Central): the LINE sign-in button. The LINE servers are not reachable from this build, so a tap that
// would start the sign-in tells the listeners it failed with NETWORK_ERROR.
package com.linecorp.linesdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult

open class LoginButton(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    open var channelId: String = ""
    open var fragment: Fragment? = null
    open var authenticationParams: LineAuthenticationParams? = null
    private var loginDelegate: LoginDelegate? = null
    private val listeners = mutableListOf<LoginListener>()
    private var externalListener: OnClickListener? = null

    fun setLoginDelegate(delegate: LoginDelegate) {
        loginDelegate = delegate
    }

    init {
        super.setOnClickListener { a(this, it) }
    }

    /** As LINE's button: the app's listener runs on a tap, before the button starts the sign-in ([a]). */
    override fun setOnClickListener(l: OnClickListener?) {
        externalListener = l
    }

    fun addLoginListener(listener: LoginListener) {
        listeners.add(listener)
    }

    /** Starts the sign-in for [channelId]; here it ends at once without the LINE servers. */
    fun login() {
        if (channelId.isEmpty()) return
        val result = LineLoginResult(LineApiResponseCode.NETWORK_ERROR, null)
        listeners.forEach { it.onLoginFailure(result) }
    }

    companion object {
        /** The button's own tap, as LINE's: the app's listener first, then the sign-in. */
        @JvmStatic
        fun a(button: LoginButton, view: View) {
            button.externalListener?.onClick(view)
            button.login()
        }
    }
}
