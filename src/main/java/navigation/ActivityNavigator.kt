package navigation

import android.app.Activity
import android.content.Intent
import com.torlanix.MainActivity

/**
 * Leaves the welcome screen for the main screen, handing on what the app was opened with: the
 * link (an app link of the web as `from.appslink`, a push's link as `from.pushscheme`, the app's own
 * scheme as it is) and the extras (a push's message, the widget's action).
 */
class ActivityNavigator {
    fun navigate(activity: Activity) {
        val from = activity.intent
        val intent = Intent(activity, MainActivity::class.java)
        from?.extras?.let { intent.putExtras(it) }
        from?.data?.let { data ->
            intent.data = data
            when {
                from.extras?.containsKey(PUSH_MESSAGE) == true -> intent.putExtra("$FROM.pushscheme", true)
                data.scheme == "http" || data.scheme == "https" -> intent.putExtra("$FROM.appslink", true)
            }
        }
        intent.putExtra("$FROM.welcomepage", true)
        activity.startActivity(intent)
        activity.finish()
    }

    private companion object {
        const val FROM = "com.torlanix.welcomepageactivity.from"
        const val PUSH_MESSAGE = "com.torlanix.gcm.notify.message"
    }
}
