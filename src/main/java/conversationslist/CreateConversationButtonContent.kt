/*
 * Draws the new-conversation button label inside a row. On every recomposition the text is looked
 * up from resources through the current composition's Context and shown in the given content
 * color.
 */
package conversationslist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import res.ConversationStrings

class CreateConversationButtonContent(
    private val contentColor: Color,
    private val buttonFlags: Int
) {
    @Composable
    fun RowScope.content() {
        val newConversationText: String = LocalContext.current.getString(ConversationStrings.zma_new_conversation_button)
        Text(text = newConversationText, color = contentColor)
    }
}
