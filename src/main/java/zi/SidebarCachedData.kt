package zi

import sidebar.SidebarResponse

/** The multi-layer side menu's last loaded sections. */
class SidebarCachedData(val response: SidebarResponse)
