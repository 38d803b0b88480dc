package imageloader

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter

/** An image from [url] (coil), [placeholder] while it loads and [error] when it can't. */
@Composable
fun UrlImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier,
    placeholder: Painter,
    error: Painter,
    contentScale: ContentScale,
) {
    Image(
        painter = rememberAsyncImagePainter(url, imageloader.rememberImageLoader(), placeholder = placeholder, error = error),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}

/** One coil image loader for the composition's context. */
@Composable
fun rememberImageLoader(): coil.ImageLoader {
    val context = androidx.compose.ui.platform.LocalContext.current
    return androidx.compose.runtime.remember(context) { coil.ImageLoader(context) }
}
