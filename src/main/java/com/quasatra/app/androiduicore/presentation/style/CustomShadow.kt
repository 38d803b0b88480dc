/*
 * Draws a shadow behind a composable's shape and then clips the content to that shape. Inside
 * drawWithCache, customShadow builds the paint, the shape's outline and its path, and onDrawBehind
 * draws the shadow from them. When isAlphaContentClip is set, clipShadowByPath first cuts the
 * shape itself out of the shadow. spreadScale turns a spread in pixels into a canvas scale factor.
 */
package com.quasatra.app.androiduicore.presentation.style

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.scale
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

fun Modifier.customShadow(
    radius: Dp = 0.dp,
    color: Color = Color.Unspecified,
    shape: Shape = RectangleShape,
    spread: Dp = 0.dp,
    offset: DpOffset = DpOffset.Zero,
    isAlphaContentClip: Boolean = true,
): Modifier = this
    .drawWithCache {
        val density = radius.toPx()
        // With a positive radius, the paint is transparent and the framework shadow layer draws
        // the blur, offset and color. With a zero radius, the shape is filled in the plain color
        // and shifted by translating the canvas instead.
        val useFallback = density > 0f
        val shadowPaint = androidx.compose.ui.graphics.Paint().apply {
            this.color = if (useFallback) {
                Color.Transparent
            } else {
                color
            }
            asFrameworkPaint().apply {
                isDither = true
                isAntiAlias = true
                if (useFallback) {
                    setShadowLayer(
                        density,
                        offset.x.toPx(),
                        offset.y.toPx(),
                        color.toArgb(),
                    )
                }
            }
        }

        val shadowOutline = shape.createOutline(size, this@drawWithCache.layoutDirection, this@drawWithCache)
        val shadowPath = Path().apply {
            addOutline(shadowOutline)
        }

        val drawShadowScope: DrawScope.() -> Unit = {
            val canvas = drawContext.canvas

            try {
                canvas.save()
                if (!useFallback) {
                    canvas.translate(offset.x.toPx(), offset.y.toPx())
                }
                if (spread != 0.dp) {
                    val wFactor = spreadScale(spread.toPx(), size.width)
                    val hFactor = spreadScale(spread.toPx(), size.height)
                    // Scaling about the center adds the spread on both sides. A spread of 8px on a
                    // width of 100px gives 8/100*2+1 = 1.16, so the shape grows to 116px.
                    canvas.scale(wFactor, hFactor, center.x, center.y)
                }
                canvas.drawOutline(shadowOutline, shadowPaint)
            } finally {
                // Restoring in finally undoes the translate and scale, even if drawing throws.
                canvas.restore()
            }
        }

        onDrawBehind {
            if (isAlphaContentClip) {
                clipShadowByPath(shadowPath, drawShadowScope)
            } else {
                drawShadowScope()
            }
        }
    }
    .clip(shape)

// Runs [block] with [path] cut out of the clip, so nothing is drawn inside the shape.
fun DrawScope.clipShadowByPath(path: Path, block: DrawScope.() -> Unit) {
    val op = ClipOp.Difference
    val drawContext = this.drawContext
    val oldSize = drawContext.size
    drawContext.canvas.save()

    try {
        // The Difference clip removes the path's interior from the drawable area. Restoring the
        // canvas and putting back the old size undoes this for later drawing.
        drawContext.transform.clipPath(path, clipOp = op)
        block()
    } finally {
        drawContext.canvas.restore()
        drawContext.size = oldSize
    }
}

fun spreadScale(spread: Float, size: Float): Float {
    return ((spread / size) * 2) + 1
}
