package avatar

import a0.d_2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

import o.h_2

import q.c_2
import q.g

import r.p_2
import r.r_2
import r.z_2

import resources.DrawableIds
import resources.ResourceIds

import z.i

/**
 * Shows the image at url, clipped to rounded corners and sized by dimension resources, with a
 * shimmer while loading.
 */
@Composable
fun Avatar(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholderColor: Color = Color.LightGray,
    highlightColor: Color = Color.White
) {
    val context = LocalContext.current
    val imageLoader = h_2.a_2(context)
        .apply {
            f = o.b_2.a_2()
                .apply {
                    a(r_2.a_2())
                    a(p_2.a_2())
                    a(z_2.a_2(0))
                }
                .d()
        }
        .a()

    val painter = i.a_2(context)
        .apply {
            c = url
            n = d0.a_2.a_3(100, 2)
            // Extra request setup when running under Robolectric
            val isRobolectric = try {
                Class.forName("org.robolectric.Robolectric")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
            // Robolectric counts as present only when its class can be loaded. Otherwise the
            // request keeps its normal setup.
            if (isRobolectric) {
                K = d_2(a0.g.c)
                b()
            }
            F = DrawableIds.zuic_view_default_avatar
            G = null
            H = DrawableIds.zuic_view_default_avatar
            I = null
            g_4 = url
            v = z.b_2.ENABLED
        }
        .a()
        .let { request -> g.a(request, imageLoader) }

    // The shimmer is drawn only while the painter's state value is c_2.b_2.c_3. In any other state
    // the painter shows alone.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .size(dimensionResource(id = ResourceIds.zuic_avatar_small))
            .clip(RoundedCornerShape(dimensionResource(id = ResourceIds.zuic_avatar_rounded_corner_size)))
            .placeholder(
                visible = painter.m.value is c_2.b_2.c_3,
                color = placeholderColor,
                highlight = PlaceholderHighlight.shimmer(highlightColor = highlightColor)
            )
    )
}
