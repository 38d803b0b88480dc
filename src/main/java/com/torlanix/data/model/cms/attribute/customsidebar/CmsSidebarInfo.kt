/*
 * Nested holder types for the side menu; every Attributes field defaults to null, so a missing
 * setting reads as null.
 */
package com.torlanix.data.model.cms.attribute.customsidebar

/** The shop's side menu settings: which menus are on and its custom links. */
class CmsSidebarInfo(val attributes: Attributes?) {

    /**
     * Boolean? gives three states: on, off, or unset (null).
     */
    class Switch(val isTurnOn: Boolean?)

    class Text(val text: String?)

    class ActivityMenu(val title: String?, val caption: String?)

    /**
     * Links nest through childList, which is empty when not given.
     */
    class CustomLink(val title: String?, val link: String?, val childList: List<CustomLink> = emptyList())

    class CustomLinkListMenu(val title: Text, val customSideBarFirstLevel: List<CustomLink>?)

    class Attributes(
        val customLinkListMenuSwitch: Switch? = null,
        val categoryMenuSwitch: Switch? = null,
        val activityMenuSwitch: Switch? = null,
        val activityMenu: ActivityMenu? = null,
        val customLinkListMenu: CustomLinkListMenu? = null,
    )
}
