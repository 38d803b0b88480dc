package sidebar

import io.reactivex.Flowable
import kotlinx.coroutines.rx2.asFlowable

/** The sidebar query's answers as side menu sections, for Rx subscribers. */
class SidebarFlow(private val dataFlow: SidebarDataFlow) {
    fun asFlowable(): Flowable<SidebarResponse> = dataFlow.flow.asFlowable()
}
