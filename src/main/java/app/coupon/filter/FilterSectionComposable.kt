/*
 * Packs a FilterSection call and its modifier, title, options and click handler into a composable
 * function object, so the section can be held as a value and drawn by invoking it.
 */
package app.coupon.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.CouponFilterOption

internal class FilterSectionComposable(
    private val modifier: Modifier,
    private val title: String,
    private val options: List<CouponFilterOption>,
    private val onOptionClick: (CouponFilterOption) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FilterSection(
            modifier = modifier,
            title = title,
            options = options,
            onOptionClick = onOptionClick
        )
    }
}
