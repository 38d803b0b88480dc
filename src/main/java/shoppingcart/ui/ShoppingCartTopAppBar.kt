/*
 * Draws the cart screen's top bar in Compose with a bold title and a text-glyph navigation icon
 * chosen from NavigationIcon that calls onBackClick. A hidden long-press area calls onDebug, and
 * all colors come from the current AppTheme palette.
 */
package shoppingcart.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import res.StringRes as StringRes2
import app.compose.AppBarDefaults
import app.compose.AppTheme
import app.navigation.NavigationIcon

/**
 * The opt-in is needed for combinedClickable, which supplies the long press.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ShoppingCartTopAppBar(
    icon: NavigationIcon,
    title: String,
    onBackClick: () -> Unit,
    onDebug: () -> Unit
) {
    // The palette is read on each composition and supplies both the content color and the
    // container color.
    val palette = AppTheme.current()
    // The back handler is remembered per onBackClick and the debug handler per onDebug, so new
    // wrappers are made only when those lambdas change. The spacer's plain click does nothing and
    // shows no ripple because its indication is null.
    TopAppBar(
        title = {
            Text(
                title,
                fontSize = AppBarDefaults.textSize(18.dp),
                color = palette.contentColor(),
                fontWeight = FontWeight.Bold,
            )
        },
        navigationIcon = {
            val iconText = when (icon) {
                // Back and Close show icon-font glyphs taken from string resources. Nothing shows
                // empty text, which still keeps its padding and click handler.
                NavigationIcon.Back -> stringResource(StringRes2.ico_chevron_left)
                NavigationIcon.Close -> stringResource(StringRes2.ico_close)
                NavigationIcon.Nothing -> ""
            }
            Text(
                iconText,
                color = palette.contentColor(),
                fontSize = AppBarDefaults.textSize(20.dp),
                fontFamily = AppBarDefaults.iconFont,
                modifier = AppBarDefaults.clickable(
                    Modifier.padding(12.dp),
                    true,
                    remember(onBackClick) { BackClickHandler(onBackClick) }
                )
            )
        },
        actions = {
            // Invisible area: a long press triggers the debug action
            val interactionSource = remember { MutableInteractionSource() }
            Spacer(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .combinedClickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onLongClick = remember(onDebug) { DebugClickHandler(onDebug) },
                        onClick = EmptyClickHandler
                    )
            )
        },
        backgroundColor = palette.containerColor()
    )
}
