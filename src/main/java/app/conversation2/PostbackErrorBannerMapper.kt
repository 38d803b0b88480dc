/*
 * Fills a button banner for a failed postback. The screen state's postbackErrorText, wrapped in
 * bold tags, is inserted into the localized error message. The result is parsed as compact HTML
 * and placed into the banner state through FailedBannerStateUpdate. Dismissing the banner invokes
 * BannerDismissAction, which runs the view's current postback callback.
 */
package app.conversation2

import android.content.Context

import androidx.core.text.HtmlCompat


import app.conversation.ConversationStrings

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.buttonbanner.ButtonBannerRendering

class PostbackErrorBannerMapper(
    private val context: Context,
    private val view: ConversationScreenView
) : Function1<ButtonBannerRendering, ButtonBannerRendering> {
    override fun invoke(buttonBannerRendering: ButtonBannerRendering): ButtonBannerRendering {
        val text = context.getString(
            ConversationStrings.zuia_postback_error_banner_message,
            "<b>${view.rendering.screenState.postbackErrorText}</b>"
        )
        val html = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Starts from the incoming banner's builder, so any settings not touched here carry over
        // unchanged.
        return ButtonBannerRendering(buttonBannerRendering.toBuilder().also { builder ->
            builder.state(
                FailedBannerStateUpdate(
                    view,
                    html
                )
            )
            builder.onViewDismissed = BannerDismissAction(view)
        })
    }
}
