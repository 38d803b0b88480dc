/*
 * Composable function object used as FlowRow content. It emits one FilterChipRow per option, in
 * list order, showing the option's name and selection state and passing clicks to onOptionClick
 * with that option.
 */
package app.coupon.filter

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.CouponFilterOption
import modifier.noRippleClickable

@OptIn(ExperimentalLayoutApi::class)
internal class FilterSectionContent(
    private val options: List<CouponFilterOption>,
    private val onOptionClick: (CouponFilterOption) -> Unit
) : @Composable (FlowRowScope) -> Unit {

    @Composable
    override fun invoke(p1: FlowRowScope) {
        // Padding comes before the click modifier, so the tappable area is the chip inside its 4
        // dp margin; the FlowRowScope argument is not used.
        options.forEach { option: CouponFilterOption ->
            FilterChipRow(
                modifier = Modifier.padding(
                    horizontal = 4.dp,
                    vertical = 4.dp
                ).noRippleClickable(true) { onOptionClick(option) },
                text = option.name,
                selected = option.isSelected
            )
        }
    }
}
