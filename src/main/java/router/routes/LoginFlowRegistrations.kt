/*
 * Registers three sign-in pages under each fragment's class name, each as a LoginFlowRoute built
 * from a key name and an args class.
 */
package router.routes

import app.routing.args.PasswordArgs
import app.routing.args.SocialSignInRegisterArgs
import app.routing.args.ThirdPartyReadyWebArgs
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.login.thirdparty.ThirdPartyReadyWebFragment
import routebuilder.RouteBuilder
import routing.RouteEntry
import kotlin.reflect.KClass

/** The sign-in flow's pages that LoginMainView opens: the password, the third-party sign-in's web page, the social registration. */
object LoginFlowRegistrations : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(LoginPasswordFragment::class.java.name, LoginFlowRoute("LoginPasswordFragment", PasswordArgs::class))
        // The key name here is LoginThirdPartyReadyWebFragment, not the class's simple name, so
        // the key ends in .LoginThirdPartyReadyWebFragment.
        builder.register(ThirdPartyReadyWebFragment::class.java.name, LoginFlowRoute("LoginThirdPartyReadyWebFragment", ThirdPartyReadyWebArgs::class))
        builder.register(SocialSignInRegisterFragment::class.java.name, LoginFlowRoute("SocialSignInRegisterFragment", SocialSignInRegisterArgs::class))
    }
}

class LoginFlowRoute(name: String, override val argsClass: KClass<*>) : RouteEntry {
    /**
     * Built once per instance by prefixing name, so LoginPasswordFragment becomes the args package
     * path plus .LoginPasswordFragment. Interceptors, by contrast, is a new empty list on each
     * read.
     */
    override val key: String = "com.torlanix.base.router.args.$name"
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
