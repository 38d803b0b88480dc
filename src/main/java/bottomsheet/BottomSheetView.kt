package bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** A modal bottom sheet with rounded top corners showing [content] while [state] is shown. */
@Composable
fun BottomSheetView(state: ModalBottomSheetState, content: @Composable ColumnScope.() -> Unit) {
    ModalBottomSheetLayout(
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetContent = content,
    ) {}
}
