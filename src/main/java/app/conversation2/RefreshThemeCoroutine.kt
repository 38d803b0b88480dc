/*
 * Resolves messaging colors from the activity's settings and the user's light and dark colors,
 * then hands them to the view model's updateTheme.
 */
package app.conversation2

import messaging.theme.ThemeResolver
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

class RefreshThemeCoroutine(private val activity: ConversationComposeActivity) {
    fun invoke() {
        activity.conversationScreenViewModel.updateTheme(
            ThemeResolver.resolveColors(
                activity,
                activity.messagingSettings,
                activity.userLightColors,
                activity.userDarkColors
            )
        )
    }
}
