package com.torlanix.popupad

import java.io.Serializable

/** A popup ad of the shop: its id, title and where a tap leads. */
data class PopupAdData(val id: Int, val title: String?, val linkUrl: String?) : Serializable
