/*
 * Updates the postback error banner. It copies the incoming ButtonBannerState as a failed-type
 * banner with the given text, uses the messaging theme's danger colours for background and text,
 * and sets the icon to the danger colour.
 */
package app.conversation2

import android.text.Spanned
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.buttonbanner.ButtonBannerState
import zendesk.ui.android.common.buttonbanner.ButtonBannerType

internal class FailedBannerStateUpdate(
    private val view: ConversationScreenView,
    private val spanned: Spanned

) : (ButtonBannerState) -> ButtonBannerState {
    /**
     * Visibility and enablement both come from showPostbackErrorBanner and are read from
     * view.rendering on each invoke, so a hidden banner is also disabled.
     */
    override fun invoke(buttonBannerState: ButtonBannerState) = buttonBannerState.copy(
        type = ButtonBannerType.FAILED_BANNER,
        isVisible = view.rendering.screenState.showPostbackErrorBanner,
        backgroundColor = view.rendering.screenState.messagingTheme.dangerColor,
        textColor = view.rendering.screenState.messagingTheme.onDangerColor,
        iconColor = view.rendering.screenState.messagingTheme.dangerColor,
        spanned = spanned,
        isEnabled = view.rendering.screenState.showPostbackErrorBanner
    )
}
