package conversationslist

import kotlinx.coroutines.CoroutineScope
import messaging.theme.ThemeResolver
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

// Resolves the theme from the activity's settings and colors and hands it to the view model.
internal fun refreshThemeSuspendLambda(
    activity: ConversationsListComposeActivity
): suspend CoroutineScope.() -> Unit = {
    activity.conversationsListScreenViewModel.updateTheme(
        ThemeResolver.resolve(
            activity,
            activity.messagingSettings,
            activity.userLightColors,
            activity.userDarkColors
        )
    )
}
