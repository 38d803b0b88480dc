/*
 * Composable functions that build a horizontal toolbar row: a back icon button on the left, an
 * optional avatar, then a column with a bold title and an optional subtitle. navigationToolbar is
 * the entry point and calls backButton and titleAndSubtitle, which in turn calls title and
 * subTitle. The single titleColor passed in tints the back icon and colors both texts.
 * Empty-string defaults for subtitle and avatarUrl mean those parts are left out of the layout
 * entirely.
 */
package app.ui.messagetext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import avatar.Avatar
import resources.IntegerResources
import resources.ResourceIds
import resources.StringResources
import typography.TextSizes
import modifiers.ToolbarModifiers

/**
 * Icon button whose only content is the given vector; its content description always comes from
 * the back-button string resource, whatever icon is passed in.
 */
@Composable
fun backButton(
    vector: ImageVector,
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val backDescription = stringResource(id = StringResources.zuia_back_button_accessibility_label)
    IconButton(
            onClick = onClick,
            modifier = modifier,
    ) {
        Icon(
                imageVector = vector,
                contentDescription = backDescription,
                tint = tint,
        )
    }
}

/**
 * The bar's height comes from a dimension resource, so long titles never make it taller; the line
 * limit and ellipsis in title and subTitle cut them off instead.
 */
@Composable
fun navigationToolbar(
    title: String,
    titleColor: Color,
    backgroundColor: Color,
    onBackButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    avatarUrl: String = "",
) {
    // The caller's modifier is applied before the width, height and background, so any padding it
    // adds sits outside the painted background.
    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = ResourceIds.zuic_message_toolbar_height))
                    .background(color = backgroundColor),
            verticalAlignment = Alignment.CenterVertically
    ) {
        backButton(
                vector = Icons.Filled.ArrowBack,
                tint = titleColor,
                onClick = onBackButtonClicked,
                modifier = Modifier.composed(factory = ToolbarModifiers.backButton)
        )
        // With the default empty avatarUrl no avatar is shown, and the title follows directly
        // after the back button.
        if (avatarUrl.isNotEmpty()) {
            Avatar(url = avatarUrl, contentDescription = stringResource(id =
            StringResources.zuia_conversation_header_logo))
        }
        // This is the last child of the row, so its fillMaxWidth takes all the width left over
        // after the button and avatar.
        titleAndSubtitle(title = title, color = titleColor, subtitle = subtitle)
    }
}

@Composable
fun subTitle(text: String, color: Color, modifier: Modifier = Modifier) {
    // Font size is fixed through TextSizes.subtitle on a copy of the default style, whereas title
    // takes its style from the caller.
    Text(
            text = text,
            modifier = modifier,
            color = color,
            maxLines = integerResource(id = IntegerResources.zuia_navigation_toolbar_maximum_line),
            style = TextStyle.Default.copy(fontSize = TextSizes.subtitle),
            overflow = TextOverflow.Ellipsis
    )
}

/**
 * The explicit fontWeight overrides any weight in the passed style, so the title is always bold.
 */
@Composable
fun title(text: String, color: Color, style: TextStyle, modifier: Modifier = Modifier) {
    Text(
            text = text,
            modifier = modifier,
            color = color,
            style = style,
            fontWeight = FontWeight.Bold,
            maxLines = integerResource(id = IntegerResources.zuia_navigation_toolbar_maximum_line),
            overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun titleAndSubtitle(title: String, color: Color, subtitle: String = "") {
    // The same large spacing pads both start and end, and the children are stacked and aligned to
    // the start edge.
    Column(
            modifier = Modifier.fillMaxWidth()
                    .padding(
                            start = dimensionResource(id = ResourceIds.zuic_spacing_large),
                            end = dimensionResource(id = ResourceIds.zuic_spacing_large)
                    ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
    ) {
        title(
                title,
                color,
                TextStyle.Default.copy(fontSize = TextSizes.title)
        )

        // With an empty subtitle only the title is shown, and the row's vertical centering keeps
        // it in the middle of the bar. The subtitle's bottom padding reuses a bubble-radius
        // dimension as its spacing.
        if (subtitle.isNotEmpty()) {
            subTitle(
                    text = subtitle,
                    color = color,
                    modifier = Modifier.padding(
                            bottom = dimensionResource
                                (id = ResourceIds.zuic_bubble_radius_small)
                    )
            )
        }
    }
}
