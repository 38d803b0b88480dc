package login.view

import app.routing.ids.InfoBuilder
import com.torlanix.R
import fragmentinfo.FragmentArgsBuilder

/**
 * What every in-flow sign-in route carries: its page opens inside the sign-in screen's content
 * (on its back stack), so the screen's route that asked for sign-in goes on once a page signs in.
 */
object LoginFlowExtras : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.fragment {
            containerId = R.id.login_main_container
            mode = FragmentArgsBuilder.Mode.AddStack
        }
    }
}
