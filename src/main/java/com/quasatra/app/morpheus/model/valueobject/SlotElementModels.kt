package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A row of items that scrolls sideways, between its prev and next items. */
@Serializable
data class ScrollBoxElementModel(
    override val elementType: String = "ScrollBox",
    override val properties: String? = null,
    override val dataSource: String? = null,
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null
) : ElementModel()

/** How many parts a mesh area's side is divided into. */
@Serializable
data class MeshDivision(val division: Int? = null)

/** A grid whose children each take a span of its columns and rows. */
@Serializable
data class MeshAreaElementModel(
    override val elementType: String = "MeshArea",
    override val properties: String? = null,
    val col: MeshDivision? = null,
    val row: MeshDivision? = null,
    override val dataSource: String? = null,
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null
) : ElementModel(), HrefModel
