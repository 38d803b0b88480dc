package resourceutils

import android.util.TypedValue
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** Reads an alpha value kept as a float dimension resource. */
object ResourceAlpha {
    @Composable
    fun alphaResource(@DimenRes id: Int): Float {
        val value = TypedValue()
        LocalContext.current.resources.getValue(id, value, true)
        return value.float
    }
}
