package com.torlanix.data.model.customui.type

import com.torlanix.graphql.api.type.ScreenType

/** A screen that has custom UI pages, with its type in the custom UI query. */
enum class CustomUIScreenType(val screenType: ScreenType) {
    SideBar(ScreenType.SIDEBAR),
}
