package sidebarcategory

import sidebaritem.SidebarCategoryItem

/** The side menu's category rows, shared by the side menu's screens. */
class SidebarCategoryCache private constructor() {
    val categoryItems = ArrayList<SidebarCategoryItem>()

    companion object {
        private val instance = SidebarCategoryCache()

        @JvmStatic
        fun getInstance(): SidebarCategoryCache = instance
    }
}
