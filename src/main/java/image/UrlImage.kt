package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** An image from [url], [defPainter] while it loads and [failPainter] when it can't (imageloader.UrlImage). */
@Composable
fun UrlImage(
    url: String?,
    name: String?,
    modifier: Modifier,
    defPainter: Painter,
    failPainter: Painter,
    contentScale: ContentScale,
) = imageloader.UrlImage(url, name, modifier, defPainter, failPainter, contentScale)
