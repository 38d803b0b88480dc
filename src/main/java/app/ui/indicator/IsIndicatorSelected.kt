/*
 * Reports whether the controller's selected indicator equals this indicator.
 */
package app.ui.indicator

import index.IndexController

class IsIndicatorSelected(
    private val indicator: String,
    private val state: IndexController
) : () -> Boolean {
    override fun invoke(): Boolean = indicator == state.selectedIndicator.value
}
