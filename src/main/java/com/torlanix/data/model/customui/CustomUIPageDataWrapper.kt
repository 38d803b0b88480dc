package com.torlanix.data.model.customui

import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

/** One custom UI page: its type and its sections in order. */
data class CustomUIPageDataWrapper(
    val pageType: String?,
    val sections: List<Android_getCustomUIQuery.Section>,
)
