package app.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Page moves of the app's screens. */
object FragmentNavigator {
    /** Closes the page that [context] belongs to (its activity). */
    @JvmStatic
    fun closePage(context: Context) {
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        (c as? Activity)?.finish()
    }
}
