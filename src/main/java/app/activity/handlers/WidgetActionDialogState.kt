/*
 * Data holder wrapping a single widget action, annotated for Compose stability inference.
 */
package app.activity.handlers

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.utils.WidgetAction

@StabilityInferred(parameters = 1) data class WidgetActionDialog(val widgetAction: WidgetAction)
