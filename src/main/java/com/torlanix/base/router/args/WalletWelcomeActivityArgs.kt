/*
 * The welcome wallet screen's args: the URL it redirects to.
 */
package com.torlanix.base.router.args

data class WalletWelcomeActivityArgs(val redirectUrl: String)
