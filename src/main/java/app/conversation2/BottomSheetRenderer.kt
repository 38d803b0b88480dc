/*
 * Adapts a bottom sheet rendering for the conversation screen. The incoming rendering seeds a
 * builder, the listeners come from the view's current rendering, and the sheet state comes from
 * PermissionsBottomSheetUpdate.
 */
package app.conversation2

import android.content.Context
import bottomsheet.BottomSheetRendering
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class BottomSheetRenderer(
    private val context: Context,
    private val view: ConversationScreenView,
) : (BottomSheetRendering) -> BottomSheetRendering {
    override fun invoke(bottomSheetRendering: BottomSheetRendering): BottomSheetRendering =
        BottomSheetRendering.Builder(bottomSheetRendering)
            .actionClickListener(view.rendering.onCancel)
            .uiDismissedListener(view.rendering.inputStyle)
            .state(PermissionsBottomSheetUpdate(context, view))
            .build()
}
