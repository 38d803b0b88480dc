/*
 * Holds a composable icon that draws the device mobile drawable tinted with a color resource,
 * stored as a lambda value so callers can pass it as content.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

object IconComposables {
    val deviceIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = DrawableIds.icon_device_mobile),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(id = ColorIds.black_600))
        )
    }
}
