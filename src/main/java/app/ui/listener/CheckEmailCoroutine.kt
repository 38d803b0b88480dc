/*
 * Suspending check on a BackInStockHelper that loads the notify settings for the stored app guid
 * and keeps them on the helper. When an email is saved, it launches checkOverLimit; otherwise it
 * calls notifyEmail.
 */
package app.ui.listener

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import logging.CoroutineErrorLogger
import kotlinx.coroutines.launch

suspend fun BackInStockHelper.checkEmail(
    logErrors: Boolean,
    memberCode: String,
    displayName: String
) { try {
    val guid = settings.getString("com.torlanix.app.guid")
    notifySettings = api.getNotifySettings(guid)
    val isEmpty = notifySettings?.emailNotification?.email?.isEmpty()
    // isEmpty is null when the settings or the email are missing, so that case also goes to
    // notifyEmail. The launch is skipped when context is not an AppCompatActivity.
    if (isEmpty == false) {
        ((context as? AppCompatActivity)?.lifecycleScope?.launch {
            checkOverLimit(false, memberCode, displayName)
        })
    } else {
        notifyEmail(memberCode, displayName)
    }
} catch (e: Throwable) {
    // Any failure is swallowed; it is logged only when logErrors is true.
    if (logErrors) {
        CoroutineErrorLogger.log(e)
    }
}
}
