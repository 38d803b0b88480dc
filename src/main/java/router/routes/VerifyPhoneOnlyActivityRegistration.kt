/*
 * Registers VerifyPhoneOnlyActivityConfig on the given RouteBuilder under the Java class name of
 * VerifyPhoneOnlyActivity.
 */
package router.routes

import com.torlanix.brivanor.membersetting.phoneverify.VerifyPhoneOnlyActivity
import routebuilder.RouteBuilder

public object VerifyPhoneOnlyActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(VerifyPhoneOnlyActivity::class.java.name, VerifyPhoneOnlyActivityConfig)
    }
}
