package messaging

import link.LinkSource

/** The link handler a message row has until its screen gives it one: like DefaultCallbacks, it does nothing. */
object DefaultUriHandler : LinkOpener {
    override fun openLink(uri: String, source: LinkSource) = Unit
}
