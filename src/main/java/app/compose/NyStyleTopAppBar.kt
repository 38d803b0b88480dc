/*
 * Builds a themed Material top app bar, with two icon composables for its actions. The title, the
 * navigation label and the action icons are tinted with theme.content, and the bar is filled with
 * theme.background from AppTheme.ThemeTokens. The navigation slot is a clickable Text whose string
 * is chosen from the NavigationIcon value. Refresh and close buttons appear only when their
 * callbacks are given. CloseIcon and RefreshIcon both tint a drawable through DrawableIcons and
 * convert it to an ImageBitmap for Icon.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.material3.IconButton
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
import app.navigation.NavigationIcon
import app.theme.ThemeConfig
import res.ColorRes
import res.StringRes
import theme.DrawableIcons

@Composable
fun NyStyleTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    navigationText: String = "",
    navigationIcon: NavigationIcon? = null,
    onNavigationClick: () -> Unit = {},
    onRefreshClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
) {
    // Read once at the top so the slot lambdas below share these values instead of each reading
    // the locals.
    val inspectionMode = LocalInspectionMode.current
    val theme = AppTheme.ThemeTokens.current
    val context = LocalContext.current

    TopAppBar(
        modifier = modifier,
        title = {
            Text(
                text = title,
                fontSize = AppBarDefaults.textSize(18.dp),
                fontWeight = FontWeight.Bold,
                color = theme.content
            )
        },
        navigationIcon = {
            val text = when (navigationIcon) {
                // Back shows the ico_chevron_left string in the AppBarDefaults font. Close and
                // Nothing give an empty label that still has 12dp padding and is still clickable.
                // Null shows navigationText, which is empty by default.
                NavigationIcon.Back -> context.getString(StringRes.ico_chevron_left)
                NavigationIcon.Close -> ""
                NavigationIcon.Nothing -> ""
                null -> navigationText
            }
            Text(
                modifier = Modifier
                    .padding(12.dp)
                    .clickable(true, onClick = onNavigationClick),
                text = text,
                fontSize = AppBarDefaults.textSize(20.dp),
                fontFamily = if (!inspectionMode)
                    AppBarDefaults.fontFamily()
                else
                    null,
                color = theme.content,
            )
        },
        actions = {
            if (onRefreshClick != null) {
                // Each action is left out when its callback is null, so passing neither leaves the
                // actions slot empty.
                IconButton(onClick = onRefreshClick) {
                    RefreshIcon(theme.content)
                }
            }
            if (onCloseClick != null) {
                IconButton(onClick = onCloseClick) {
                    CloseIcon(theme.content)
                }
            }
        },
        backgroundColor = theme.background,
    )
}

/**
 * Tints the close drawable with ColorRes.default_sub_theme_color in inspection mode and with
 * ThemeConfig's main color otherwise, then converts it to a bitmap. Icon then applies the tint
 * argument on top.
 */
@Composable
fun CloseIcon(tint: Color) {
    val inspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    Icon(
        bitmap = DrawableIcons
            .tintedDrawable(
                context = context,
                iconId = StringRes.ico_close,
                tint = if (inspectionMode) ColorRes.default_sub_theme_color else ThemeConfig.current().mainColor()
            )
            .toBitmap()
            .asImageBitmap(),
        contentDescription = "close",
        tint = tint
    )
}

/**
 * Works like CloseIcon but uses the ico_refresh drawable and the "refresh" content description.
 */
@Composable
fun RefreshIcon(tint: Color) {
    val inspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    Icon(
        bitmap = DrawableIcons
            .tintedDrawable(
                context = context,
                iconId = StringRes.ico_refresh,
                tint = if (inspectionMode) ColorRes.default_sub_theme_color else ThemeConfig.current().mainColor()
            )
            .toBitmap()
            .asImageBitmap(),
        contentDescription = "refresh",
        tint = tint
    )
}
