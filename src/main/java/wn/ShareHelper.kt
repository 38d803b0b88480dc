package wn

import android.content.Context
import app.activity.handlers.AppGlobals
import com.torlanix.R

/** Sharing the app. */
object ShareHelper {
    /** The context a share starts from. */
    class ShareContext(context: Context?) {
        /** The given context, else the application's. */
        val context: Context = context ?: AppGlobals.context

        /** The app's share text ("share_app_desc" with the app's name). */
        fun createDescription(): String = context.getString(R.string.share_app_desc, context.getString(R.string.app_name))
    }
}
