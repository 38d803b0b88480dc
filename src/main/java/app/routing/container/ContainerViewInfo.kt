package app.routing.container

import app.routing.ids.InfoBuilder

/** Route info: the route's fragment is shown in the calling screen's view [containerId]. */
class ContainerViewInfo(private val containerId: Int) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.fragmentInfo.containerId = containerId
    }
}
