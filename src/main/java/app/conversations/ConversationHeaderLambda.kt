/*
 * Holds the arguments of one UnreadMessagesIndicator call so the call can be re-run later with
 * whatever Composer is supplied.
 */
package app.conversations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal /* synthetic */ class ConversationHeaderLambda(
    private val changed: Int,
    private val indicatorColor: Long,
    private val textColor: Long,
    private val outerChanged: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The indicator gets the stored flags, with the low bit of outerChanged forced on before
     * updateChangedFlags adjusts them.
     */
    override fun invoke(composer: Composer, flags: Int) {
        UnreadMessagesIndicator(
            indicatorColor = indicatorColor,
            textColor = textColor,
            composer = composer,
            changed = changed,
            changed1 = updateChangedFlags(outerChanged or 1)
        )
    }
}
