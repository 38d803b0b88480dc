package router.routes

import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity
import routebuilder.RouteBuilder

object BrivaNorSettingActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        // Maps BrivaNorSettingActivity's class name to BrivaNorSettingActivityRoute in the
        // given builder.
        builder.register(
            BrivaNorSettingActivity::class.java.name,
            BrivaNorSettingActivityRoute
        )
    }
}
