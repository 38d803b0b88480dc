package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
enum class IndicatorType { dot, line }

@Serializable
enum class PreNextType { none, arrow }

/** A carousel: its items one page at a time, looping or not, playing on by itself, with its indicator and prev/next buttons. */
@Serializable
data class CarouselElementModel(
    override val elementType: String = "Carousel",
    override val properties: String? = null,
    val infiniteLoop: Boolean? = null,
    val indicatorType: IndicatorType? = null,
    val autoPlay: Boolean? = null,
    val autoPlayDelay: Long? = null,
    val preNextType: PreNextType? = null,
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
