/*
 * Describes a text element for kotlinx.serialization: its typography, colour, size, text value,
 * state and skeleton display. It also carries the data-binding, link, visibility and event fields
 * it overrides from ElementModel and HrefModel. Every property has a constructor default, so JSON
 * that leaves out a key still decodes.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Absent keys decode to null, except elementType, which becomes "Text", and visible, which becomes
 * true. dataMapping is read and written by StringUnionSerializer rather than the default list
 * serializer. actionPayload uses the JSON key "$ap", and the dollar sign is escaped so Kotlin does
 * not treat it as a string template.
 */
@kotlinx.serialization.Serializable
data class TextElementModel(
    override val elementType: String = "Text",
    override val properties: String? = null,
    val headingType: HeadingType? = null,
    val lineHeight: Int? = null,
    val fontSize: Int? = null,
    val fontWeight: Int? = null,
    val fontFamily: String? = null,
    val fontStyle: String? = null,
    val color: Color? = null,
    val align: String? = null,
    val letterSpacing: Int? = null,
    val lineNumbers: Int? = null,
    val maxLineNumbers: Int? = null,
    val autoHeight: Boolean? = null,
    val decoration: TextElementModelDecoration? = null,
    val shadow: Shadow? = null,
    val width: Double? = null,
    val height: Double? = null,
    val value: String? = null,
    val state: ElementModelState? = null,
    val showSkeleton: SkeletonShowType? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null
) : ElementModel(), HrefModel
