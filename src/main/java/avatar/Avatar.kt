/*
 * Shows a remote image as a fixed-size avatar with rounded corners in Compose, loading it with
 * Coil through its own loader that can decode GIF and SVG sources and formats read by the platform
 * image decoder. The request becomes a painter. While it loads, a shimmer placeholder covers it. A
 * failed load shows a default avatar drawable.
 */
package avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource

import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

import resources.DrawableIds
import resources.ResourceIds

@Composable
fun Avatar(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholderColor: Color = Color.LightGray,
    highlightColor: Color = Color.White
) {
    val context = LocalContext.current
    // A fresh loader with its own decoder registry is built here, and the painter below runs its
    // request through this loader rather than a shared one.
    val imageLoader = ImageLoader.Builder(context)
        .apply {
            // The registry adds GIF decoding, decoding through the platform ImageDecoder, and SVG
            // decoding, so those source formats can be turned into drawables.
            components(coil.ComponentRegistry.Builder()
                .apply {
                    add(GifDecoder.Factory())
                    add(ImageDecoderDecoder.Factory())
                    // Passing false keeps the decoder from using the view bounds as the intrinsic
                    // size of the SVG.
                    add(SvgDecoder.Factory(false))
                }
                .build())
        }
        .build()

    val painter = ImageRequest.Builder(context)
        .apply {
            data(url)
            // Fades the loaded image in over 100 milliseconds.
            crossfade(100)
            // Extra request setup when running under Robolectric
            val isRobolectric = try {
                // The lookup succeeds only when Robolectric is on the classpath, and it runs again
                // each time the request is built.
                Class.forName("org.robolectric.Robolectric")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
            if (isRobolectric) {
                // Loads the image at its own pixel size instead of a size resolved from layout.
                size(Size.ORIGINAL)
            }
            // The error drawable shows when the load fails. The fallback on the next line shows
            // the same drawable when the request data is null.
            error(DrawableIds.zuic_view_default_avatar)
            fallback(DrawableIds.zuic_view_default_avatar)
            // The disk entry is keyed by the URL string itself, so identical URLs share one cached
            // file.
            diskCacheKey(url)
            diskCachePolicy(CachePolicy.ENABLED)
        }
        .build()
        .let { request -> rememberAsyncImagePainter(request, imageLoader) }

    // The shimmer is drawn only while the painter's state value is Loading. In any other state
    // the painter shows alone.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .size(dimensionResource(id = ResourceIds.zuic_avatar_small))
            .clip(RoundedCornerShape(dimensionResource(id = ResourceIds.zuic_avatar_rounded_corner_size)))
            .placeholder(
                visible = painter.state is AsyncImagePainter.State.Loading,
                color = placeholderColor,
                highlight = PlaceholderHighlight.shimmer(highlightColor = highlightColor)
            )
    )
}
