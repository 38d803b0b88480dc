/*
 * Draws one text label in a bordered, filled box with rounded corners. Its radius and spacing come
 * from dimension resources.
 */
package app.ui.messagetext

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R
import resources.ResourceIds

/**
 * The AI disclaimer under a message's text: its label in [secondaryColor] on [tertiaryColor],
 * framed in [primaryColor].
 */
@Composable
fun DisclaimerBox(
    primaryColor: Color,
    secondaryColor: Color,
    tertiaryColor: Color,
    modifier: Modifier = Modifier,
) {
    // The border and the background share one shape, so both round the same corners.
    val shape = RoundedCornerShape(dimensionResource(ResourceIds.zuic_bubble_radius_small))
    // Modifier order sets the layout. The first padding is a margin outside the frame, and the
    // border is drawn over the background. The last padding insets the label inside the box,
    // horizontally only.
    Box(
        modifier = modifier
            .padding(horizontal = dimensionResource(ResourceIds.zuic_spacing_medium), vertical = dimensionResource(ResourceIds.zuic_spacing_small))
            .border(1.dp, primaryColor, shape)
            .background(tertiaryColor, shape)
            .padding(horizontal = dimensionResource(ResourceIds.zuic_spacing_small)),
    ) {
        Text(text = stringResource(R.string.zuic_ai_disclaimer_label), color = secondaryColor)
    }
}
