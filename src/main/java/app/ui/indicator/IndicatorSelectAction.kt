/*
 * Runs onSelect first, then records the chosen indicator and its entry index in the controller.
 */
package app.ui.indicator

import index.IndexController

class IndicatorSelectAction(
    private val onSelect: () -> Unit,
    private val state: IndexController,
    private val indicator: String
) : () -> Unit {
    override fun invoke() {
        onSelect()
        val entries = state.entries.value
        // If no entry has this indicator, the index falls back to 0.
        val index = entries.find { it.indicator == indicator }?.index ?: 0
        state.selectedIndex.value = index
        state.selectedIndicator.value = indicator
    }
}
