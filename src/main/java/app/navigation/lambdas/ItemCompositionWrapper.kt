/*
 * Holds every argument of one navigation row and passes them on unchanged to
 * NavigationItemComposables.Item when invoked. This lets the row be handed around as a composable
 * function value.
 */
package app.navigation.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ItemCompositionWrapper(
    private val label: String,
    private val selected: Boolean,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val expanded: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        NavigationItemComposables.Item(
            label = label,
            selected = selected,
            modifier = modifier,
            enabled = enabled,
            expanded = expanded,
            onClick = onClick
        )
    }
}
