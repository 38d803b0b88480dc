package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * An element of a design-cloud template: its type, data binding, href, visibility, click events and
 * action payload ("$ap"). The kinds are the subclasses in this package.
 */
@Serializable
sealed class ElementModel {
    abstract val elementType: String
    abstract val properties: String?
    abstract val dataSource: String?
    abstract val dataMapping: List<String>?
    abstract val hrefValue: String?
    abstract val hrefTarget: HRefTarget?
    abstract val visible: Boolean
    abstract val onAppear: OnAppear?
    abstract val clickEvents: List<String>?
    abstract val actionPayload: JsonObject?
}

/** An element that links somewhere: its href and where it opens. */
interface HrefModel {
    val hrefValue: String?
    val hrefTarget: HRefTarget?
}

@Serializable
enum class HRefTarget { _self, _blank }

/** Events an element publishes when it first appears. */
@Serializable
data class OnAppear(val events: List<String>? = null)

/** A color as the design cloud writes it ("#rrggbb" or "#aarrggbb"). */
@Serializable
@JvmInline
value class Color(val value: String)

@Serializable
enum class HeadingType { h1, h2, h3, h4, h5, h6, p }

@Serializable
data class TextElementModelDecoration(val line: String? = null, val color: Color? = null)

@Serializable
data class Shadow(
    val color: Color? = null,
    val xOffset: Double? = null,
    val yOffset: Double? = null,
    val blur: Double? = null,
)

@Serializable
enum class ElementModelState { normal, disabled, loading }

@Serializable
enum class SkeletonShowType { show, hide }

/** Horizontal and vertical gaps between children. */
@Serializable
data class Gap(val horizontal: Double? = null, val vertical: Double? = null)

@Serializable
data class BoxElementModel(
    override val elementType: String = "Box",
    override val properties: String? = null,
    override val dataSource: String? = null,
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @kotlinx.serialization.SerialName("\$ap")
    override val actionPayload: JsonObject? = null
) : ElementModel(), HrefModel

@Serializable
data class RowElementModel(
    override val elementType: String = "Row",
    override val properties: String? = null,
    val gap: Gap? = null,
    override val dataSource: String? = null,
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @kotlinx.serialization.SerialName("\$ap")
    override val actionPayload: JsonObject? = null
) : ElementModel(), HrefModel

@Serializable
data class ButtonElementModel(
    override val elementType: String = "Button",
    override val properties: String? = null,
    override val dataSource: String? = null,
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @kotlinx.serialization.SerialName("\$ap")
    override val actionPayload: JsonObject? = null
) : ElementModel(), HrefModel

/** The text style of an element: size and weight in the design cloud's units, and its color. */
@Serializable
data class TextStyle(
    val fontSize: Double? = null,
    val color: Color? = null,
    val fontWeight: Double? = null,
)

/**
 * An element's style: text style, background, padding, and the layout its children get (justify,
 * items).
 */
@Serializable
data class Style(
    val textStyle: TextStyle? = null,
    val backgroundColor: Color? = null,
    val padding: Double? = null,
    val justify: String? = null,
    val items: String? = null,
)
