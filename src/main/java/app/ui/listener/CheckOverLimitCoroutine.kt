/*
 * Fetches the subscription count for the member code stored in settings. At the limit, it shows a
 * cancelable dialog whose listener opens the trace list. Below the limit, it requests the email
 * notification using the email that checkEmail stored in notifySettings.
 */
package app.ui.listener

import app.dialog.Dialogs
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import logging.CoroutineErrorLogger

suspend fun BackInStockHelper.checkOverLimit(
    logErrors: Boolean,
    memberCode: String,
    displayName: String
) { try {
    val count = api.getSubscriptionCount(settings.memberCode)

    // For example, a count of 100 shows the dialog, while 99 goes on to notifyEmailWithLimit.
    if (count >= 100) {
        Dialogs.showCancelableDialog(
            context,
            context.resources.getString(R.string.over_limit_and_goto_management),
            true,
            context.resources.getString(R.string.goto_management),
            DialogChoiceListener(this@checkOverLimit, 0)
        ).show()
    } else {
        // This is null if checkEmail has not filled notifySettings.
        val email = notifySettings?.emailNotification?.email

        notifyEmailWithLimit(memberCode, displayName, email)
    }
} catch (e: Throwable) {
    if (logErrors) {
        CoroutineErrorLogger.log(e)
    }
}
}
