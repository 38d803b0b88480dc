package helper

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Whether the app answers its own third-party sign-in return scheme (`<app id>.thridpartyauth:`). */
object SchemeHelper {
    @JvmStatic
    fun hasAppScheme(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.packageName + ".thridpartyauth://"))
            .setPackage(context.packageName)
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }
}
