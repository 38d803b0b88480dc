package com.torlanix.module.login.socialsignin

import app.routing.RouteTargetFragment

/**
 * Route target (the social sign-in's registration, which the first commit's LoginMainView opens), in
 * its plainest form (its title and args).
 */
class SocialSignInRegisterFragment : RouteTargetFragment() {
    companion object {
        /** Read by the first commit's SocialSignInDismissListener, which loads this class before it closes its dialog. */
        @JvmField
        val classInitMarker = 0
    }
}
