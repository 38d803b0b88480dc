/*
 * Compose layout for the coupon filter sheet: FilterContent stacks a header, one section per group
 * and an action row, FilterSection wraps a group's options under its title, and FilterChipRow
 * draws one chip. No selection state is kept here; chips are told whether they are selected, and
 * every tap leaves through the callbacks.
 */
package app.coupon.filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R
import model.CouponFilterGroup
import model.CouponFilterOption

/**
 * The filter sheet's body: a section per group, then reset and submit. Submitting closes the
 * sheet.
 */
@Composable
fun FilterContent(
    modifier: Modifier,
    groups: List<CouponFilterGroup>,
    onFilterChange: (CouponFilterOption) -> Unit,
    onFilterSubmit: () -> Unit,
    onDefaultFilterClick: () -> Unit,
    onFilterClose: () -> Unit,
) {
    Column(modifier.padding(16.dp)) {
        // SpaceBetween pushes the title to the start and the close button to the end.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringResource(R.string.coupon_filter_title))
            TextButton(onClick = onFilterClose) { Text(stringResource(R.string.coupon_filter_close)) }
        }
        // An empty group list leaves only the header and the action row.
        groups.forEach { group ->
            FilterSectionComposable(Modifier.fillMaxWidth(), group.name, group.options, onFilterChange)()
        }
        Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both buttons take weight 1f, so they split the row's width equally after the 8dp
            // gap.
            OutlinedButton(onClick = onDefaultFilterClick, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.coupon_filter_reset))
            }
            // Submit runs before close, so the chosen filters are handed over while the sheet is
            // still open; reset does not close it.
            Button(onClick = { onFilterSubmit(); onFilterClose() }, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.coupon_filter_submit))
            }
        }
    }
}

/** A group's title over its options as chips. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterSection(
    modifier: Modifier,
    title: String,
    options: List<CouponFilterOption>,
    onOptionClick: (CouponFilterOption) -> Unit,
) {
    Column(modifier.padding(vertical = 8.dp)) {
        Text(title)
        // FlowRow wraps the options onto further lines when they do not fit in one row.
        FlowRow { FilterSectionContent(options, onOptionClick)(this) }
    }
}

/** One option as a chip, outlined in the accent colour while selected. */
@Composable
fun FilterChipRow(modifier: Modifier, text: String, selected: Boolean) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, if (selected) Color(0xFFE0403A) else Color(0xFFDDDDDD)),
    ) {
        // Color.Unspecified lets unselected text keep the colour inherited from its surroundings.
        Text(text, Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = if (selected) Color(0xFFE0403A) else Color.Unspecified)
    }
}
