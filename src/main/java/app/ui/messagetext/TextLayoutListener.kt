package app.ui.messagetext

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Stores the latest text layout result in the given state.
 */
class TextLayoutListener(private val textLayoutState: MutableState<TextLayoutResult?>) : (TextLayoutResult) -> Unit {
    /**
     * Each layout pass replaces the previous result, and nothing here resets the state to null.
     */
    override operator fun invoke(textLayoutResult: TextLayoutResult) {
        textLayoutState.value = textLayoutResult
    }
}
