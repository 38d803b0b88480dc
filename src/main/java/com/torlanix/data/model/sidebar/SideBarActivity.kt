package com.torlanix.data.model.sidebar

import sidebaritem.SidebarItem

/** The side menu's activity group: its title, and the activities as its children. */
class SideBarActivity(title: String?) : SidebarItem(ACTIVITY) {
    init {
        sideBarTitle = title ?: app.activity.handlers.AppGlobals.context.getString(app.R.string.sidebar_section_activity)
        nextList = ArrayList()
    }

    override fun route() = null
}
