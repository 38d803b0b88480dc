/*
 * Builds a themed top app bar for a web view screen: a bold title, a menu glyph drawn as text that
 * acts as the navigation control, and refresh and close icon buttons. All text and icons share the
 * theme's content color, and every click callback defaults to doing nothing. In inspection mode
 * (previews), the menu glyph keeps the default font and the icons take a fixed color resource
 * instead of reading ThemeConfig.
 */
package quasatra

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import theme.DrawableIcons
import res.ColorRes
import res.StringRes
import app.compose.AppBarDefaults
import app.compose.AppTheme.ThemeTokens
import app.theme.ThemeConfig

@Composable
fun DcWebViewTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    onNavigationClick: () -> Unit = {},
    onRefreshClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // Read once here so the navigation slot can drop the custom font family while previewing.
    val inspectionMode = LocalInspectionMode.current
    val themeTokens = ThemeTokens.current
    // The bar comes from the Material 2 package, while the Text calls come from Material 3.
    TopAppBar(
        modifier = modifier,
        title = {
            Text(
                text = title,
                color = themeTokens.contentColor(),
                fontSize = AppBarDefaults.textSize(18.dp),
                fontWeight = FontWeight.Bold
            )
        },
        navigationIcon = {
            val context = LocalContext.current
            Text(
                text = context.getString(StringRes.ico_menu),
                color = themeTokens.contentColor(),
                fontSize = AppBarDefaults.textSize(20.dp),
                fontFamily = if (!inspectionMode) AppBarDefaults.fontFamily() else null,
                modifier = AppBarDefaults.clickable(Modifier.padding(12.dp), true) { onNavigationClick() }
            )
        },
        actions = {
            IconButton(onClick = onRefreshClick) {
                // The icon gets the content color, so it matches the title and menu glyph.
                RefreshIcon(color = themeTokens.contentColor())
            }
            IconButton(onClick = onCloseClick) {
                CloseIcon(color = themeTokens.contentColor())
            }
        },
        backgroundColor = themeTokens.background,
    )
}

/**
 * Turns the close drawable into a bitmap icon, tinted first by DrawableIcons and then by the
 * Icon's own tint color.
 */
@Composable
fun CloseIcon(color: Color) {
    val inspectionMode = LocalInspectionMode.current
    // The drawable becomes a fresh bitmap on each recomposition, since nothing here remembers it.
    Icon(
        bitmap = DrawableIcons.tintedDrawable(
            context = LocalContext.current,
            iconId = StringRes.ico_close,
            tint = if (inspectionMode) ColorRes.default_sub_theme_color else ThemeConfig.current().mainColor(),
        ).toBitmap().asImageBitmap(),
        contentDescription = "close",
        tint = color
    )
}

/**
 * Does the same as CloseIcon, but with the refresh icon id and content description.
 */
@Composable
fun RefreshIcon(color: Color) {
    val inspectionMode = LocalInspectionMode.current
    Icon(
        bitmap = DrawableIcons.tintedDrawable(
            context = LocalContext.current,
            iconId = StringRes.ico_refresh,
            tint = if (inspectionMode) ColorRes.default_sub_theme_color else ThemeConfig.current().mainColor(),
        ).toBitmap().asImageBitmap(),
        contentDescription = "refresh",
        tint = color
    )
}
