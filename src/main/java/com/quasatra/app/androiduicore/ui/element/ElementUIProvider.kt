/*
 * Draws one raw template element as Compose UI and, through its children, the whole tree under it.
 * Element first matches the element type against XLeafElementBook (Box, Row, Button, MeshArea),
 * then against the names Text, ScrollBox and Carousel, ignoring case. For a match it decodes the
 * element's JSON model with that kind's serializer through decode, and hands the typed model and
 * the raw style to that kind's renderer. Children go down as composable lambdas that call Element
 * again, so a child is drawn only when its parent's renderer invokes it.
 */
package com.quasatra.app.androiduicore.ui.element

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.SlotItems
import com.quasatra.app.androiduicore.ui.element.leaf.DCTextInfo
import com.quasatra.app.androiduicore.ui.element.leaf.RenderTextElement
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.RenderCarouselElement
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.RenderScrollBoxElement
import com.quasatra.app.androiduicore.ui.element.xleaf.DCBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCButtonInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCRowInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderBoxElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderButtonElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderRowElement
import com.quasatra.app.androiduicore.ui.element.xleaf.XLeafElementBook
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.DCMeshAreaInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.MeshItem
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.MeshItemConfig
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.RenderMeshAreaElement
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.BoxElementModel
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.DCElementRaw
import com.quasatra.app.morpheus.model.valueobject.MeshAreaElementModel
import com.quasatra.app.morpheus.model.valueobject.RowElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** Draws an element of a template by its kind, its children inside it. */
open class ElementUIProvider {

    @Composable
    open fun Element(element: DCElementRaw) {
        // Built for every element, leaf or not. Box, Row, Button, ScrollBox and Carousel take this
        // list, MeshArea builds its own below, and Text ignores children.
        val children: List<@Composable () -> Unit> = element.children.map { child -> @Composable { Element(child) } }
        // A type that from() does not map to Box, Row, Button or MeshArea falls through to the
        // name checks, so Text, ScrollBox and Carousel are reached only there.
        when (XLeafElementBook.from(element.elementType)) {
            XLeafElementBook.Box -> RenderBoxElement(DCBoxInfo(decode(BoxElementModel.serializer(), element), element.style), children)
            XLeafElementBook.Row -> RenderRowElement(DCRowInfo(decode(RowElementModel.serializer(), element), element.style), children)
            XLeafElementBook.Button -> RenderButtonElement(DCButtonInfo(decode(ButtonElementModel.serializer(), element), element.style), children)
            // Each child takes its span of the mesh (its meshItem; one cell at the top left without).
            XLeafElementBook.MeshArea -> RenderMeshAreaElement(
                DCMeshAreaInfo(decode(MeshAreaElementModel.serializer(), element), element.style),
                element.children.map { child ->
                    @Composable {
                        val span = child.meshItem
                        // MeshItem hands the span to the surrounding mesh area in a side effect
                        // after composition, then composes the child in place.
                        MeshItem(MeshItemConfig(span?.startX ?: 1, span?.endX ?: 2, span?.startY ?: 1, span?.endY ?: 2)) { Element(child) }
                    }
                }
            )
            else -> when {
                // Matching ignores case, so "text" and "TEXT" both draw as text; an unmatched type
                // draws nothing and only logs a warning.
                element.elementType.equals("Text", ignoreCase = true) ->
                    RenderTextElement(DCTextInfo(decode(TextElementModel.serializer(), element), element.style))
                element.elementType.equals("ScrollBox", ignoreCase = true) ->
                    RenderScrollBoxElement(DCScrollBoxInfo(decode(ScrollBoxElementModel.serializer(), element), element.style, items = children))
                element.elementType.equals("Carousel", ignoreCase = true) ->
                    RenderCarouselElement(
                        DCCarouselInfo(decode(CarouselElementModel.serializer(), element), element.style, items = children, itemContainer = { SlotItems() })
                    )
                else -> DCLogger.log(LogLevel.Warn) { "[UICORE] no renderer for ${element.elementType}" }
            }
        }
    }

    /**
     * A missing model decodes from an empty JSON object, so the model's defaults apply. A model
     * class with a required field, or JSON that does not fit the class, makes decoding throw here.
     */
    private fun <T> decode(serializer: KSerializer<T>, element: DCElementRaw): T =
        json.decodeFromJsonElement(serializer, element.model ?: JsonObject(emptyMap()))
}
