/*
 * Produces bottom sheet state for the attachment permission prompt. It resolves the rationale and
 * settings strings and three colors from the context on each call, and takes the screen state's
 * showDeniedPermission flag.
 */
package app.conversation2

import android.content.Context
import androidx.core.content.ContextCompat
import bottomsheet.BottomSheetState
import res.ConversationColors
import res.ConversationStrings
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class PermissionsBottomSheetUpdate(
    private val context: Context,
    private val view: ConversationScreenView,
) : (BottomSheetState) -> BottomSheetState {
    /**
     * The arguments are positional, so their order must match BottomSheetState.create: prior
     * state, message, action label, flag, then the background, error text and action text colors.
     */
    override fun invoke(state: BottomSheetState): BottomSheetState = BottomSheetState.create(
        state,
        context.getString(ConversationStrings.zuia_attachment_permissions_rationale),
        context.getString(ConversationStrings.zuia_settings),
        view.rendering.screenState.showDeniedPermission,
        ContextCompat.getColor(
            context,
            ConversationColors.zma_color_bottom_sheet_background
        ),
        ContextCompat.getColor(
            context,
            ConversationColors.zma_color_bottom_sheet_error_text
        ),
        ContextCompat.getColor(
            context,
            ConversationColors.zma_color_bottom_sheet_action_text
        )
    )
}
