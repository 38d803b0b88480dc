package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import resources.ResourceIds

/** Modifiers of the messaging toolbar's parts, for `Modifier.composed`. */
object ToolbarModifiers {
    /** The back button keeps the small spacing from the toolbar's start edge. */
    val backButton: @Composable Modifier.() -> Modifier = {
        padding(start = dimensionResource(ResourceIds.zuic_spacing_small))
    }
}
