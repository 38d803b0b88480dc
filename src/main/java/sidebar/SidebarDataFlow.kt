package sidebar

import kotlinx.coroutines.flow.Flow

/** The sidebar query's answers mapped to side menu sections. */
class SidebarDataFlow(val flow: Flow<SidebarResponse>)
