package handler

import android.app.Activity
import android.content.Context
import androidx.core.content.IntentCompat
import app.activity.handlers.LoginTokenStorage
import app.rx.ResultHandler
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.nineyirouter.RouteMeta
import member.LoginMemberInfo
import status.LoginStatus

/**
 * Finishes a sign-in: keeps the access token where app.login.LoginStatus reads it; then the route that asked for sign-in ([LoginInterceptor.NEXT_ROUTE]) goes on and the
 * sign-in screen closes.
 */
class LoginSuccessHandler(private val context: Context, shopId: Int, private val statusHolder: ResultHandler) {
    fun handle(memberInfo: LoginMemberInfo?, loginStatus: LoginStatus, sessionId: String?) {
        val token = loginStatus.accessToken ?: return
        LoginTokenStorage().save(token)
        statusHolder.clear()
        val activity = context as? Activity ?: return
        IntentCompat.getParcelableExtra(activity.intent, LoginInterceptor.NEXT_ROUTE, RouteMeta::class.java)
            ?.navigate(activity, null)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
